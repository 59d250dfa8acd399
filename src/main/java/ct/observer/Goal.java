package ct.observer;

import ct.values.Value;

/**
 * Describes a goal: a variable together with its expected value.
 */
public interface Goal {
  Variable getVariable();
  /**
   * Its toString form is written as-is into generated C comparisons.
   */
  Value getExpectedValue();
}
