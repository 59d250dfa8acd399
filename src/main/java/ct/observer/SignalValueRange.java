package ct.observer;

import ct.values.Value;

/**
 * Defines the permitted range of a signal.
 */
public interface SignalValueRange {
  
  /**
   * Getter for the lower bound value of the signal value range.
   *
   * @return The lower bound value of the signal value range.
   */
  Value getLowerBound();
  
  /**
   * Getter for the upper bound value of the signal value range.
   *
   * @return The upper bound value of the signal value range.
   */
  Value getUpperBound();

}
