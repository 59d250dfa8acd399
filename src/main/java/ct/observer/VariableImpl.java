/*
 * Immutable pair of a C identifier and its builtin type, used for goals, assumptions and observer
 * outputs.
 */
package ct.observer;

public class VariableImpl implements Variable {
  private final String identifier;
  private final CCodeBuiltinDataType type;

  public VariableImpl(final String identifier, final CCodeBuiltinDataType type )  {
    this.identifier = identifier;
    this.type = type;
  }
  
  @Override
  public String identifier() {
    return this.identifier;
  }

  @Override
  public CCodeBuiltinDataType type() {
    return type;    
  }
  
  @Override
  public boolean equals(final Object obj) {
    // Accepts any Variable implementation with the same identifier and type constant, so keys
    // match across implementations.
    if (obj instanceof Variable) {
      final Variable other = (Variable)obj;
      return identifier.equals(other.identifier()) && type == other.type();      
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return identifier.hashCode() + type.hashCode();
  }  
  
  @Override
  public String toString() {
    // Prints, for example, speed (UNSIGNED_INT), using the enum name.
    return identifier + " (" + type.name() + ")";
  }
  
  
}
