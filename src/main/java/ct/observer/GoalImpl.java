package ct.observer;

import com.google.common.base.Objects;

import ct.values.Value;

/**
 * Simple implementation of goal or assumption.
 */
public class GoalImpl implements Goal {
  private Variable variable;
  private Value expValue;

  /**
   * Construction of a goal or assumption.
   *
   * @param variable The goal/assumption variable
   * @param expectedValue The goal/assumption value
   */
  public GoalImpl(Variable variable, Value expectedValue) {
    this.variable = variable;
    this.expValue = expectedValue;
  }

  /**
   * Leaves both fields null for subclasses to fill. equals accepts null fields through
   * Objects.equal.
   */
  protected GoalImpl () {}
  
  /**
   * Getter for the goal/assumption variable
   *
   * @return The goal/assumption variable
   */
  @Override
  public Variable getVariable() {
    return variable;
  }

  /**
   * Getter for the goal/assumption value
   *
   * @return The goal/assumption value
   */
  @Override
  public Value getExpectedValue() {
    return expValue;
  }
    
  @Override
  public boolean equals(Object obj) {
    // Only GoalImpl instances can be equal, so another Goal implementation with the same fields
    // compares unequal.
    if (obj instanceof GoalImpl) {
      GoalImpl other = (GoalImpl) obj;
      return Objects.equal(variable, other.variable) && Objects.equal(expValue, other.expValue);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equal goals have equal fields and therefore equal sums. Both fields must be non-null here.
    return variable.hashCode() + expValue.hashCode();
  }
  
}
