/*
 * Pairs a variable name with its C builtin type, both fixed at construction;
 * FXPVariableInformation adds fixed-point scaling to it.
 */
package ct.observer;

public class VariableInformation  {

  private String variableName;
  private CCodeBuiltinDataType variableCType;

  public VariableInformation(String variableName, CCodeBuiltinDataType variableCType) {
    this.variableName = variableName;
    this.variableCType = variableCType;
  }

  public String getVariableName() {
    return variableName;
  }

  public CCodeBuiltinDataType getVariableCType() {
    return variableCType;
  }
}
