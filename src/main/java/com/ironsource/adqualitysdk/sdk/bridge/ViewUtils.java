/*
 * Searches an Activity's view tree for views of a given class and can map a view back to its
 * Activity. Every finder funnels into collectChildViewsInto, a depth-first walk of ViewGroup
 * children that appends views passing matchesFilter to a caller-supplied list. One flag stops the
 * walk at the first match; another lets it descend into matched views. collectActivityViews first
 * checks a view found by id, then walks from the topmost ViewGroup above the content view.
 * isVisibleOnScreen reuses the single static tempRect.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewUtils {
    /**
     * Static scratch Rect shared by every isVisibleOnScreen call, so no Rect is allocated per
     * call.
     */
    private static Rect tempRect = new Rect();

    public static View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * First-match search with no id filter: list holds excluded class names, str is a class-name
     * prefix, and the result is null when nothing matches.
     */
    public static <E extends View> E findView(Activity activity, Class<E> cls, int i, List<String> list, String str) {
        List<E> arrayList = new ArrayList<>();
        collectActivityViews(activity, cls, i, str, true, false, null, list, arrayList);
        if (arrayList.size() > 0) {
            return arrayList.get(0);
        }
        return null;
    }

    /**
     * Collects every match with no start id and no prefix; z decides whether the walk also
     * descends into views that already matched.
     */
    public static <E extends View> void collectViews(Activity activity, Class<E> cls, boolean z, List<Integer> list, List<String> list2, List<E> list3) {
        collectActivityViews(activity, cls, View.NO_ID, null, false, z, list, list2, list3);
    }

    @SuppressWarnings("unchecked")
    public static <E extends View> void collectActivityViews(Activity activity, Class<E> cls, int i, String str, boolean z, boolean z2, List<Integer> list, List<String> list2, List<E> list3) {
        // A view found by id that is an instance of cls is added without the id, exclusion or
        // prefix checks. With z set, the search ends there; otherwise its children are walked, and
        // a missing view adds nothing because null is not a ViewGroup.
        if (i != View.NO_ID) {
            View findViewById = activity.findViewById(i);
            if (cls.isInstance(findViewById)) {
                list3.add((E) findViewById);
                if (z) {
                    return;
                }
            }
            collectChildViewsInto(findViewById, cls, str, z, z2, list, list2, list3);
            if (list3.size() > 0 && z) {
                return;
            }
        }
        // Runs after the id step whenever the first-match case has not already returned, so with z
        // false the id view's subtree may be visited again and list3 can hold the same view twice.
        View findViewById2 = activity.findViewById(android.R.id.content);
        if (findViewById2 != null) {
            collectFromRoot(findViewById2, cls, str, z, z2, list, list2, list3);
        }
    }

    private static <E extends View> void collectFromRoot(View view, Class<E> cls, String str, boolean z, boolean z2, List<Integer> list, List<String> list2, List<E> list3) {
        // Climbs while each parent is a ViewGroup, so the walk below also covers views that are
        // siblings of the content view.
        while (view.getParent() != null) {
            if (!(view.getParent() instanceof ViewGroup)) {
                break;
            }
            view = (View) view.getParent();
        }
        collectChildViewsInto(view, cls, str, z, z2, list, list2, list3);
    }

    public static <E extends View> E findFirstChildView(View view, Class<E> cls, boolean z) {
        List<E> arrayList = new ArrayList<>();
        collectChildViews(view, cls, true, z, null, null, arrayList);
        if (!arrayList.isEmpty()) {
            return arrayList.get(0);
        }
        return null;
    }

    public static <E extends View> void collectChildViews(View view, Class<E> cls, boolean z, boolean z2, List<Integer> list, List<String> list2, List<E> list3) {
        collectChildViewsInto(view, cls, null, z, z2, list, list2, list3);
    }

    @SuppressWarnings("unchecked")
    public static <E extends View> void collectChildViewsInto(View view, Class<E> cls, String str, boolean z, boolean z2, List<Integer> list, List<String> list2, List<E> list3) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Children are visited in index order. A matched child's subtree is searched only when
            // z2 is set.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (matchesFilter(childAt, cls, str, list, list2)) {
                    list3.add((E) childAt);
                    if (z) {
                        return;
                    }
                    if (z2) {
                        collectChildViewsInto(childAt, cls, str, z, z2, list, list2, list3);
                    }
                } else {
                    collectChildViewsInto(childAt, cls, str, z, z2, list, list2, list3);
                    // With z set, this check carries a first-match stop from a deeper level back
                    // up, so the whole walk ends.
                    if (list3 != null && list3.size() > 0 && z) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * A view passes only if it is an instance of cls and its id is in list, unless list is null or
     * empty. Its exact class name must also be absent from list2, and the name must start with str
     * when str is non-null. For example, a list of [5] rejects a view whose id is 7.
     */
    public static <E extends View> boolean matchesFilter(View view, Class<E> cls, String str, List<Integer> list, List<String> list2) {
        boolean z;
        boolean z2;
        if (cls.isInstance(view)) {
            if (isNullOrEmpty(list)) {
                z = true;
            } else {
                z = list.contains(Integer.valueOf(view.getId()));
            }
            z2 = !isExcludedClass(list2, view);
        } else {
            z2 = false;
            z = z2;
        }
        if (!z || !z2) {
            return false;
        }
        if (str == null) {
            return true;
        }
        return view.getClass().getName().startsWith(str);
    }

    private static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    private static boolean isExcludedClass(List<String> list, View view) {
        return list != null && list.contains(view.getClass().getName());
    }

    /**
     * Climbs until the parent is no longer a View and returns the last View reached.
     */
    public static View getRootView(View view) {
        while (view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static Activity getActivity(View view) {
        if (view != null) {
            View current = view;
            // Climbs to the content view or, if none is met, to the topmost View, and uses that
            // view's Context.
            while (current.getId() != android.R.id.content && current.getParent() instanceof View) {
                current = (View) current.getParent();
            }
            // Unwraps ContextWrapper layers through getBaseContext until one is an Activity, so a
            // themed wrapper around an Activity still resolves.
            for (Context context = current.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
            }
            if (view != null) {
                // Fallback: searches the view's own descendants for the content view and uses its
                // Context only if that is directly an Activity.
                View findViewById = view.findViewById(android.R.id.content);
                if (findViewById != null && findViewById.getContext() instanceof Activity) {
                    return (Activity) findViewById.getContext();
                }
            }
            return null;
        }
        return null;
    }

    public static boolean isVisibleOnScreen(View view) {
        // getGlobalVisibleRect overwrites tempRect; only its boolean result is returned, which is
        // true when some part of the view is visible and not clipped.
        view.getHitRect(tempRect);
        return view.getGlobalVisibleRect(tempRect);
    }
}
