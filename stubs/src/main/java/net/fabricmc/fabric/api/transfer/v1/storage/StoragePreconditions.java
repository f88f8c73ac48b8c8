// Stand-in for Fabric API (fabric-transfer-api-v1, StoragePreconditions): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.storage;

public final class StoragePreconditions {

    private StoragePreconditions() {
    }

    /** @throws IllegalArgumentException if the variant is blank or the amount is negative */
    public static void notBlankNotNegative(TransferVariant<?> variant, long amount) {
        if (variant.isBlank()) {
            throw new IllegalArgumentException("Transfer variant may not be blank.");
        }
        if (amount < 0) {
            throw new IllegalArgumentException("Amount may not be negative, but it is: " + amount);
        }
    }
}
