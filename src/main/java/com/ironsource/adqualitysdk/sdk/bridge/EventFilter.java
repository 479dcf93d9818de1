/*
 * Decides whether a hook event passes a filter made of an optional type test and an optional
 * script predicate, both set through the nested Builder. The type test is one of three matchers
 * that share a base class holding the target class. One compares the field's declared type
 * exactly, one accepts that type or any subtype, and one checks the runtime value. matches runs
 * the type test first, so a failed type test means the predicate is never called.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件过滤器 - 用于过滤HookResult事件
 * 提供多种过滤条件：精确类型匹配、子类匹配、实例匹配、自定义谓词
 */
public final class EventFilter {
    
    /**
     * 类型匹配器基类
     */
    abstract static class TypeMatcher {
        private Class type;
        
        TypeMatcher(Class type) {
            this.type = type;
        }
        
        final Class getType() {
            return type;
        }
        
        abstract boolean accepts(HookResult hookResult);
    }
    
    /**
     * 精确类型匹配器 - 匹配参数类型与指定类型完全相同
     */
    static final class ExactTypeMatcher extends TypeMatcher {
        
        ExactTypeMatcher(Class type) {
            super(type);
        }
        
        @Override
        public final boolean accepts(HookResult hookResult) {
            // Uses equals on the declared field type, so with target Object a String field fails
            // here, while SubtypeMatcher would accept it.
            return getType().equals(hookResult.getField().getType());
        }
    }
    
    /**
     * 子类匹配器 - 匹配参数类型是指定类型的子类
     */
    static final class SubtypeMatcher extends TypeMatcher {
        
        SubtypeMatcher(Class type) {
            super(type);
        }
        
        @Override
        public final boolean accepts(HookResult hookResult) {
            // isAssignableFrom holds when the declared field type is the target or extends or
            // implements it. For example, target Number accepts an Integer field but rejects an
            // Object field.
            return getType().isAssignableFrom(hookResult.getField().getType());
        }
    }
    
    /**
     * 实例匹配器 - 匹配参数实例是指定类型的实例
     */
    static final class InstanceMatcher extends TypeMatcher {
        
        InstanceMatcher(Class type) {
            super(type);
        }
        
        @Override
        final boolean accepts(HookResult hookResult) {
            // Tests the value carried by the result rather than the declared field type, so a null
            // value never matches.
            return getType().isInstance(hookResult.getValue());
        }
    }
    
    // 类型匹配器
    private TypeMatcher typeMatcher;
    // 自定义谓词
    private Descriptor predicate;
    
    /**
     * 判断事件是否匹配过滤条件
     * @param callback 回调对象
     * @param args 参数列表
     */
    public final boolean matches(HookResult hookResult, CommandCallback callback, CallContext scope, List<Object> args) {
        // 检查类型匹配
        if (typeMatcher != null && !typeMatcher.accepts(hookResult)) {
            return false;
        }
        
        // 检查自定义谓词
        if (predicate != null) {
            // Copies args so the caller's list stays untouched, then puts the event first: args
            // [a, b] reach the predicate as [hookResult, a, b].
            List<Object> predicateArgs = new ArrayList<Object>(args);
            predicateArgs.add(0, hookResult);
            // Once a predicate is set, its boolean alone decides the outcome.
            return predicate.invoke(callback, scope, predicateArgs).asBoolean();
        }
        
        // With neither a matcher nor a predicate set, every event matches.
        return true;
    }
    
    /**
     * 事件过滤器构建器
     */
    public static final class Builder {
        private EventFilter filter = new EventFilter();
        
        /**
         * 设置精确类型匹配
         * @param type 类型
         * @return 构建器对象
         */
        public final Builder exactType(Class type) {
            // The three type setters share one slot, so only the last one called takes effect.
            filter.typeMatcher = new ExactTypeMatcher(type);
            return this;
        }
        
        /**
         * 设置子类匹配
         * @param type 类型
         * @return 构建器对象
         */
        public final Builder assignableTo(Class type) {
            filter.typeMatcher = new SubtypeMatcher(type);
            return this;
        }
        
        /**
         * 设置实例匹配
         * @param type 类型
         * @return 构建器对象
         */
        public final Builder instanceOf(Class type) {
            filter.typeMatcher = new InstanceMatcher(type);
            return this;
        }
        
        /**
         * 设置自定义谓词
         * @param descriptor 方法描述符
         * @return 构建器对象
         */
        public final Builder withPredicate(Descriptor descriptor) {
            filter.predicate = descriptor;
            return this;
        }
        
        /**
         * 构建过滤器
         * @return 事件过滤器
         */
        public final EventFilter build() {
            // Returns the builder's own instance, not a copy, so setter calls made after build
            // still change the returned filter.
            return filter;
        }
    }
}
