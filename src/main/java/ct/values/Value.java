/*
 * Pairs a Type with a Number. Equality needs the same type constant and equal numbers, while
 * toString gives only the number's text for use in C code.
 */
package ct.values;

import com.google.common.base.Objects;

/**
 * An immutable value: a number of a given type.
 */
public final class Value {

  private final Type type;
  private final Number number;

  /**
   * Creates a value.
   *
   * @param type the value type
   * @param number the number
   */
  public Value(final Type type, final Number number) {
    this.type = type;
    this.number = number;
  }

  /**
   * Gives the number's own text, which is written as-is into generated C code.
   *
   * @return the number as text, e.g. 1, 30 or 2.5
   */
  @Override
  public String toString() {
    return number.toString();
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj instanceof Value) {
      final Value other = (Value) obj;
      // Number equality follows the boxed class, so Integer 30 and Long 30 differ, and a UINT32 30
      // differs from an INT32 30.
      return type == other.type && Objects.equal(number, other.number);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal values always share a hash.
    return Objects.hashCode(type, number);
  }
}
