// Stand-in for Fabric API (fabric-transfer-api-v1, TransferVariant): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.storage;

/** An immutable resource kind (an item or a fluid, with its components). */
public interface TransferVariant<O> {

    /** Whether this is the empty variant. */
    boolean isBlank();

    /** The item or fluid. */
    O getObject();
}
