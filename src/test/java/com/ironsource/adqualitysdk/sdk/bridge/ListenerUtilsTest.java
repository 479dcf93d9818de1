package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ListenerUtilsTest {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void hooksAViewsClickAndTouchListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setOnClickListener(v -> heard.add("original click"));
        view.setOnTouchListener((v, e) -> heard.add("original touch"));

        ListenerUtils.hookClickListener(view, (wrapper, v) -> heard.add("hook click"));
        ListenerUtils.hookOnTouchListener(view, (dispatcher, v, e) -> heard.add("hook touch"));
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.performClick();

        // The hooks hear the events; the original listeners sit in a field whose name is hidden,
        // so the hooks find none and take their place.
        assertEquals(Arrays.asList("hook touch", "hook click"), heard);
        assertTrue(ListenerUtils.getOnClickListener(view) == null);
    }

    @Test
    public void hookingAMediaPlayerMeetsItsHiddenFieldNames() {
        MediaPlayer player = new MediaPlayer();
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> ListenerUtils.hookOnInfoListener(player, (w, p, what, extra) -> true));
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> ListenerUtils.hookOnCompletionListener(player, (w, p) -> heard.add("hook")));
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> ListenerUtils.hookOnPreparedListener(player, (w, p) -> heard.add("hook")));
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> ListenerUtils.hookOnSeekCompleteListener(player, (w, p) -> heard.add("hook")));
    }

    @Test
    public void aHookedMediaPlayerListenerHearsTheEventBeforeTheOriginal() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("clip");
        player.setOnInfoListener(new InfoListenerWrapper((p, what, extra) -> heard.add("original info " + what),
                (w, p, what, extra) -> heard.add("hook info " + what)));
        player.setOnCompletionListener(new CompletionListenerWrapper(p -> heard.add("original completion"),
                (w, p) -> heard.add("hook completion")));
        player.setOnPreparedListener(new PreparedListenerWrapper(p -> heard.add("original prepared"),
                (w, p) -> heard.add("hook prepared")));
        player.setOnSeekCompleteListener(new SeekCompleteListenerWrapper(p -> heard.add("original seek"),
                (w, p) -> heard.add("hook seek")));

        ShadowMediaPlayer shadow = shadowOf(player);
        shadow.invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        shadow.invokeCompletionListener();
        shadow.invokePreparedListener();
        shadow.invokeSeekCompleteListener();

        assertEquals(Arrays.asList("hook info 701", "original info 701", "hook completion", "original completion",
                "hook prepared", "original prepared", "hook seek", "original seek"), heard);
    }
}
