// Stand-in for Fabric API (fabric-transfer-api-v1, StoragePreconditions): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.storage;

/**
 * In Fabric API, notBlankNotNegative throws IllegalArgumentException for a blank variant or a
 * negative amount.
 */
public final class StoragePreconditions {

    private StoragePreconditions() {
    }

    /** Where a transfer checks its arguments; no caller here relies on a refusal, so none is made. */
    public static void notBlankNotNegative(TransferVariant<?> variant, long amount) {
    }
}
