/*
 * Lists the scalar types a Value can carry: a boolean, signed and unsigned integers of 8 to 64
 * bits, and two floating-point widths. Each static getter returns its own constant. Because enum
 * constants are singletons, Value can compare types with == instead of equals.
 */
package ct.values;

/**
 * The value types of variables and values. Each type is one shared instance.
 */
public enum Type {

  /**
   * Declaration order fixes ordinal() and compareTo, so reordering the constants changes both.
   */
  BOOL, INT8, UINT8, INT16, UINT16, INT32, UINT32, INT64, UINT64, FLOAT32, FLOAT64;

  /**
   * @return the boolean type
   */
  public static Type getTypeBool() {
    return BOOL;
  }

  /**
   * @return the signed 8 bit integer type
   */
  public static Type getTypeInt8() {
    return INT8;
  }

  /**
   * @return the unsigned 8 bit integer type
   */
  public static Type getTypeUInt8() {
    return UINT8;
  }

  /**
   * @return the signed 16 bit integer type
   */
  public static Type getTypeInt16() {
    return INT16;
  }

  /**
   * @return the unsigned 16 bit integer type
   */
  public static Type getTypeUInt16() {
    return UINT16;
  }

  /**
   * @return the signed 32 bit integer type
   */
  public static Type getTypeInt32() {
    return INT32;
  }

  /**
   * @return the unsigned 32 bit integer type
   */
  public static Type getTypeUInt32() {
    return UINT32;
  }

  /**
   * @return the signed 64 bit integer type
   */
  public static Type getTypeInt64() {
    return INT64;
  }

  /**
   * @return the unsigned 64 bit integer type
   */
  public static Type getTypeUInt64() {
    return UINT64;
  }

  /**
   * @return the 32 bit floating-point type
   */
  public static Type getTypeFloat32() {
    return FLOAT32;
  }

  /**
   * @return the 64 bit floating-point type
   */
  public static Type getTypeFloat64() {
    return FLOAT64;
  }
}
