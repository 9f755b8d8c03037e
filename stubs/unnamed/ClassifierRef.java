// kotlinx-metadata / reflect: a classifier seen by kind (1 = a class) with the descriptor it declares.
package unnamed;

public interface ClassifierRef {
    int getKind();

    Descriptor getDeclaration();
}
