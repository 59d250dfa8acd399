/*
 * Adds a least-significant-bit scaling factor and an offset to a variable's name and C type; both
 * are stored as given and read back through getters.
 */
package ct.observer;

public class FXPVariableInformation extends VariableInformation {
  private double lsb;
  private double offset;

  public FXPVariableInformation(String variableName, CCodeBuiltinDataType variableCType, boolean variableIsFixedPoint, double lsb, double offset) {
    super(variableName, variableCType);
    this.lsb = lsb;
    this.offset = offset;
  }

  /**
   * @return the lsb
   */
  public double getLsb() {
    return lsb;
  }

  /**
   * @return the offset
   */
  public double getOffset() {
    return offset;
  }
  
}
