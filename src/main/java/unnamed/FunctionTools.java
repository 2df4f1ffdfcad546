/*
 * Holds a list of function declarations that cannot be null and turns it into a ToolSet. Equality,
 * hashing and the text form depend only on that list. DEFAULT holds a copy of the shared empty
 * list.
 */
package unnamed;

import java.util.List;

public final class FunctionTools {
public final ImmutableListBase functionDeclarations;

  public static final FunctionTools DEFAULT;

  static {
    // Read only for its class-initialization side effect.
    int flags = ImmutableListBase.FLAGS;
    ImmutableListBase empty = ArrayImmutableList.EMPTY;
    // A null EMPTY is passed on as is, and the constructor then rejects it.
    DEFAULT = new FunctionTools(empty != null ? ImmutableListBase.copyOf(empty) : empty);
  }


  public FunctionTools(ImmutableListBase functionDeclarations) {
    // For null, Check.fail runs and then the throw ends the constructor, so no instance is ever
    // built with a null list.
    if(functionDeclarations != null) {
      this.functionDeclarations = functionDeclarations;
    } else {
      Check.fail("Null functionDeclarations");
      throw null;
    }
  }

  public final ToolSet buildTools() {
    ArgumentChecks.checkNonNegative(4, "initialCapacity");
    Object[] elements = new Object[4];
    List declarations = this.functionDeclarations;
    if (declarations.size() > 0) {
      FunctionDeclaration declaration = (FunctionDeclaration) declarations.get(0);
      throw null;
    }
    ArrayImmutableList tools = ImmutableListBase.fromArray(0, elements);
    return new ToolSet(tools);
  }

  @Override
  public final boolean equals(Object other) {
    if(other == this) {
      return true;
    } else {
      return !(other instanceof FunctionTools)?false:this.functionDeclarations.equals(((FunctionTools)other).functionDeclarations);
    }
  }

  @Override
  public final int hashCode() {
    // Instances with equal lists get equal hashes, which matches equals.
    return this.functionDeclarations.hashCode() ^1000003;
  }

  @Override
  public final String toString() {
    String text = String.valueOf(this.functionDeclarations);
    // Capacity 36 covers the 35-character prefix plus the closing brace, so the builder never
    // grows beyond the list text.
    StringBuilder sb = new StringBuilder(text.length() + 36);
    return sb.append("FunctionTools{functionDeclarations=").append(text).append('}').toString();
  }
}
