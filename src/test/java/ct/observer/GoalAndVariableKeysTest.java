/*
 * Checks that Variable and Goal objects work as set and map keys: equality goes by content, not by
 * object identity or implementation class.
 */
package ct.observer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import ct.values.Type;
import ct.values.Value;

import org.junit.jupiter.api.Test;

class GoalAndVariableKeysTest {

  /**
   * An anonymous Variable with no equals of its own, used to show that VariableImpl compares equal
   * to any Variable by identifier and type.
   */
  private static Variable otherImplementation(final String identifier,
      final CCodeBuiltinDataType type) {
    return new Variable() {
      @Override
      public String identifier() {
        return identifier;
      }

      @Override
      public CCodeBuiltinDataType type() {
        return type;
      }
    };
  }

  @Test
  void variableEqualsAnyImplementationWithSameIdentifierAndType() {
    final Variable speed = new VariableImpl("speed", CCodeBuiltinDataType.INT);
    assertEquals(speed, otherImplementation("speed", CCodeBuiltinDataType.INT));
    // The same identifier with a different C type counts as a different variable.
    assertNotEquals(speed, otherImplementation("speed", CCodeBuiltinDataType.LONG));
  }

  @Test
  void goalsAreEqualKeysOnlyWithEqualValue() {
    final Variable gear = new VariableImpl("gear", CCodeBuiltinDataType.INT);
    final Goal goal = new GoalImpl(gear, new Value(Type.getTypeInt32(), 3));
    final Goal same = new GoalImpl(new VariableImpl("gear", CCodeBuiltinDataType.INT),
        new Value(Type.getTypeInt32(), 3));
    assertEquals(goal, same);
    // Equal goals must also hash equally, or a hash-based set or map would miss an equal but
    // separate goal object.
    assertEquals(goal.hashCode(), same.hashCode());
    // Same variable, different target value: a separate goal.
    assertNotEquals(goal, new GoalImpl(gear, new Value(Type.getTypeInt32(), 4)));
  }
}
