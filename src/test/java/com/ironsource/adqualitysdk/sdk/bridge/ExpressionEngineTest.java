/*
 * Builds expression and statement trees by hand and evaluates them against a CommandCallback that
 * holds variables and a CallContext that holds globals. Every node is evaluated through
 * resolve(state, context), which returns an ExprValue. The tests cover arithmetic promotion,
 * comparison, truthiness and short-circuiting, assignment, field reads, blocks, loops and
 * try/catch-like fallbacks. Both fields are fresh for each test, so variables never leak from one
 * test to another.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressionEngineTest {
    /**
     * The variable scope: put and lookup work by name, and contains reports whether a node was
     * recorded.
     */
    private final CommandCallback state = new CommandCallback((CommandCallback) null);
    private final CallContext context = new CallContext();

    private static ExprNode c(Object value) {
        // A leaf node that always yields the given value.
        return new ConstantValue<>(value);
    }

    private static Metadata v(String name) {
        // A node that reads, or is assigned, the variable with this name.
        return new Metadata(name);
    }

    private Object eval(ExprNode node) {
        // Unwraps the ExprValue; tests that need its return flag call resolve themselves.
        return node.resolve(state, context).getValue();
    }

    private static SequenceRule block(Statement... rules) {
        // The trailing byte is passed as 0 throughout this test.
        return new SequenceRule(Arrays.asList(rules), (byte) 0);
    }

    private static Statement stmt(ExprNode node) {
        // Wraps an expression so it can stand as a statement in a block.
        return new DelegatingHandler(node);
    }

    @Test
    public void evaluatesATree() {
        state.put("x", 4);
        // (2 + 3) * x - 7 / 2
        ExprNode tree = new NumericSubtractor(
                new MultiplyOperator(new Grouping(new AddOperator(c(2), c(3))), v("x")),
                new Division(c(7), c(2)));
        // (2 + 3) * 4 = 20, and 7 / 2 = 3 in integer division, so 20 - 3 = 17.
        assertEquals(17, eval(tree));
    }

    @Test
    public void addPromotesToTheWidestNumberAndJoinsStrings() {
        // int + int stays Integer, a long operand makes the result Long, and a double makes it
        // Double.
        assertEquals(5, eval(new AddOperator(c(2), c(3))));
        assertEquals(5L, eval(new AddOperator(c(2), c(3L))));
        assertEquals(5.5, eval(new AddOperator(c(2L), c(3.5))));
        // If either side is a String, the other side is turned to text and joined in operand
        // order.
        assertEquals("a1", eval(new AddOperator(c("a"), c(1))));
        assertEquals("1a", eval(new AddOperator(c(1), c("a"))));
    }

    @Test
    public void divisionAndRemainderFollowTheOperandTypes() {
        // Two ints divide as integers and truncate; a double operand gives 3.5.
        assertEquals(3, eval(new Division(c(7), c(2))));
        assertEquals(3.5, eval(new Division(c(7), c(2.0))));
        assertEquals(1, eval(new NumericRemainder(c(7), c(3))));
        // The remainder also works on doubles: 7.5 % 2 = 1.5.
        assertEquals(1.5, eval(new NumericRemainder(c(7.5), c(2))));
        assertEquals(6L, eval(new MultiplyOperator(c(2L), c(3))));
    }

    @Test
    public void comparesNumbersTextAndReferences() {
        // Numbers compare by value across types, so 2 equals 2.0.
        assertEquals(true, eval(new EqualsOperator(c(2), c(2.0))));
        assertEquals(true, eval(new EqualsOperator(c("ab"), c(new String("ab")))));
        // Two empty lists are equal by equals(), but this yields false, so non-text objects
        // compare by reference.
        assertEquals(false, eval(new EqualsOperator(c(new ArrayList<>()), c(new ArrayList<>()))));
        assertEquals(true, eval(new NotEqualsOperator(c(2), c(3L))));
        assertEquals(false, eval(new NotEqualsOperator(c("ab"), c("ab"))));
        // at the boundary only the inclusive orderings hold
        assertEquals(false, eval(new GreaterThan(c(3), c(3.0))));
        assertEquals(false, eval(new LessThan(c(3), c(3L))));
        assertEquals(true, eval(new LessOrEqual(c(3), c(3))));
        assertEquals(true, eval(new GreaterOrEqual(c(3), c(3))));
        assertEquals(true, eval(new GreaterThan(c(4), c(3))));
        assertEquals(true, eval(new LessThan(c(2.5), c(3))));
    }

    @Test
    public void notAndAndShortCircuit() {
        state.put("i", 1);
        // 0 is falsy and a non-empty string is truthy.
        assertEquals(true, eval(new NotOperator(c(0))));
        assertEquals(false, eval(new NotOperator(c("x"))));
        // LogicalOr yields the left value when it holds, else the right one
        assertEquals(5, eval(new LogicalOr(c(5), c("x"))));
        assertEquals("x", eval(new LogicalOr(c(""), c("x"))));
        // The left side is false, so the Increment is never evaluated; the check below shows i
        // still at 1.
        assertEquals(false, eval(new LogicalAnd(c(false), new Increment(v("i")))));
        assertEquals(1, state.lookup("i"));
        assertEquals(true, eval(new LogicalAnd(c(1), c(true))));
    }

    @Test
    public void incrementYieldsTheOldValueAndStoresTheNext() {
        state.put("i", 4);
        // The value before the increment comes back, like i++.
        assertEquals(4, eval(new Increment(v("i"))));
        assertEquals(5, state.lookup("i"));
        // inside a block the variable of the enclosing block is updated
        eval(block(stmt(new Increment(v("i")))));
        assertEquals(6, state.lookup("i"));
    }

    public static class Box {
        public int size = 3;
    }

    @Test
    public void readsFieldsAndBindsPairs() {
        // Reads a public field reflectively; a name with no such field yields null instead of
        // throwing.
        assertEquals(3, eval(new FieldExpression(c(new Box()), "size")));
        assertNull(eval(new FieldExpression(c(new Box()), "missing")));
        context.getGlobals().put("g", 7);
        // On a CallContext, a field read looks up the globals map.
        assertEquals(7, eval(new FieldExpression(c(context), "g")));
        // Assigns 9 to y and yields the assigned value.
        assertEquals(9, eval(new PairExpression(v("y"), c(9))));
        assertEquals(9, state.lookup("y"));
        // Each element is resolved in order, so v("y") gives the 9 assigned above.
        assertEquals(Arrays.asList(1, 9), eval(new ExprList(Arrays.asList(c(1), v("y")))));
        assertNull(eval(EmptyRule.getInstance()));
        // A literal names a global: its text less a hidden six-character suffix.
        assertEquals(7, eval(new StringLiteral("g123456")));
    }

    @Test
    public void conditionalPicksItsBranch() {
        // Arguments: condition, then-statement, else-statement, flag byte.
        ConditionalRule rule = new ConditionalRule(v("flag"), stmt(c("then")), stmt(c("else")), (byte) 0);
        state.put("flag", true);
        assertEquals("then", eval(rule));
        // After the true branch, the state has not recorded the rule.
        assertFalse(state.contains(rule));
        state.put("flag", 0);
        assertEquals("else", eval(rule));
        // After the else branch, it has.
        assertTrue(state.contains(rule));
        // With no else and a false condition, the rule yields the condition value itself.
        assertEquals(false, eval(new ConditionalRule(c(false), stmt(c("then")), null, (byte) 0)));
    }

    @Test
    public void sequenceRunsInOrderUntilAReturn() {
        state.put("x", 1);
        // x goes 1 → 10 → 12. The return stops the block, so the reset to 0 never runs.
        SequenceRule seq = block(
                stmt(new PairExpression(v("x"), new MultiplyOperator(v("x"), c(10)))),
                stmt(new PairExpression(v("x"), new AddOperator(v("x"), c(2)))),
                new ReturnStatement(v("x")),
                stmt(new PairExpression(v("x"), c(0))));
        ExprValue result = seq.resolve(state, context);
        assertEquals(12, result.getValue());
        // The return flag tells enclosing blocks and loops to stop as well.
        assertTrue(result.isReturn());
        assertEquals(12, state.lookup("x"));
        // The state counts statements completed before the return.
        assertEquals(2, state.completedStatements());
    }

    private FallbackChainTask loop(Statement... body) {
        // for (i = 0; i < 4; i++) { body }
        return new FallbackChainTask(new PairExpression(v("i"), c(0)),
                new LessThan(v("i"), c(4)), new Increment(v("i")), block(body));
    }

    @Test
    public void loopRepeatsBreaksAndContinues() {
        Statement add = stmt(new PairExpression(v("sum"), new AddOperator(v("sum"), v("i"))));
        state.put("sum", 0);
        eval(loop(add));
        // 0+1+2+3 = 6, and the loop leaves i at 4, where the condition fails.
        assertEquals(6, state.lookup("sum"));
        assertEquals(4, state.lookup("i"));

        state.put("sum", 0);
        eval(loop(new ConditionalRule(new EqualsOperator(v("i"), c(2)), new BreakStatement(), null, (byte) 0), add));
        // It breaks when i is 2, before add runs and without the step, so sum = 0+1 and i stays at
        // 2.
        assertEquals(1, state.lookup("sum"));
        assertEquals(2, state.lookup("i"));

        state.put("sum", 0);
        // continue skips only the add for i = 2: 0+1+3 = 4.
        eval(loop(new ConditionalRule(new EqualsOperator(v("i"), c(2)), new ContinueStatement(), null, (byte) 0), add));
        assertEquals(4, state.lookup("sum"));
    }

    @Test
    public void fallbackRunsTheNextHandlerWhenOneFails() {
        // 1/0 throws ArithmeticException. The fallback block runs with the exception bound to e
        // and returns it.
        FallbackHandler failing = new FallbackHandler(block(stmt(new Division(c(1), c(0)))),
                block(new ReturnStatement(v("e"))), v("e"));
        Object error = eval(failing);
        assertTrue(error instanceof ArithmeticException);
        assertTrue(state.contains(failing));
        // e is bound only while the fallback runs; afterwards lookup finds nothing.
        assertNull(state.lookup("e"));

        FallbackHandler passing = new FallbackHandler(block(stmt(c("ok"))),
                block(new ReturnStatement(c("fallback"))), v("e"));
        assertEquals("ok", eval(passing));
        // When the try block succeeds, its value comes back and the state does not record the
        // handler.
        assertFalse(state.contains(passing));
        // a handler without a catch block takes the lines of its try block: a block of one statement
        assertEquals(3, new FallbackHandler(block(stmt(c("ok"))), null, v("e")).computeSize());
    }
}
