/*
 * Static helpers that push a stack into an IItemHandler slot by slot, compare and resize stacks,
 * give a stack to a player and copy stack lists. Both insert helpers pass the leftover from one
 * slot on to the next slot. They return field_8037 once everything has been placed, and otherwise
 * return the part that did not fit. The simulate flag is passed unchanged to the handler's own
 * insertItem, which decides whether its slots are really changed.
 */
package mcjty.lib.fabric.items;

import javax.annotation.Nonnull;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * The {@code net.neoforged.neoforge.items.ItemHandlerHelper} equivalent. Vanilla-only.
 */
public final class ItemHandlerHelper {

    private ItemHandlerHelper() {
    }

    /** Insert into the slots in order until the stack is used up. */
    @Nonnull
    public static class_1799 insertItem(IItemHandler dest, @Nonnull class_1799 stack, boolean simulate) {
        // A null handler or empty stack returns the caller's own stack object untouched, not
        // field_8037.
        if (dest == null || stack.method_7960()) {
            return stack;
        }
        for (int i = 0; i < dest.getSlots(); i++) {
            // Each slot receives the leftover from the previous one; e.g. 64 items offered to
            // slots that take 16 and then 64 leave 48 after slot 0 and nothing after slot 1.
            stack = dest.insertItem(i, stack, simulate);
            if (stack.method_7960()) {
                return class_1799.field_8037;
            }
        }
        return stack;
    }

    /** Insert into slots that already hold a compatible stack first, then into empty slots. */
    @Nonnull
    public static class_1799 insertItemStacked(IItemHandler dest, @Nonnull class_1799 stack, boolean simulate) {
        if (dest == null || stack.method_7960()) {
            return stack;
        }

        // The top-up pass runs only when method_7946 holds for the stack; otherwise the stack goes
        // straight to the empty-slot pass below.
        if (stack.method_7946()) {
            for (int i = 0; i < dest.getSlots(); i++) {
                class_1799 existing = dest.getStackInSlot(i);
                // Only slots already holding a matching stack are tried here, so partial stacks
                // are filled before any empty slot is used.
                if (!existing.method_7960() && canItemStacksStack(stack, existing)) {
                    stack = dest.insertItem(i, stack, simulate);
                    if (stack.method_7960()) {
                        return class_1799.field_8037;
                    }
                }
            }
        }

        // Whatever is left goes only into empty slots; occupied slots that did not match in the
        // first pass are never touched.
        for (int i = 0; i < dest.getSlots(); i++) {
            if (dest.getStackInSlot(i).method_7960()) {
                stack = dest.insertItem(i, stack, simulate);
                if (stack.method_7960()) {
                    return class_1799.field_8037;
                }
            }
        }
        // A non-empty result means no slot took the rest; it is handed back, not dropped.
        return stack;
    }

    /** Whether two non-empty stacks can be merged into one. */
    public static boolean canItemStacksStack(@Nonnull class_1799 a, @Nonnull class_1799 b) {
        // An empty stack on either side never counts as stackable, whatever method_31577 would
        // report.
        if (a.method_7960() || b.method_7960()) {
            return false;
        }
        return class_1799.method_31577(a, b);
    }

    @Nonnull
    public static class_1799 copyStackWithSize(@Nonnull class_1799 stack, int size) {
        // A size of zero gives field_8037 instead of a zero-count copy; any other size, negative
        // included, goes to method_46651.
        if (size == 0 || stack.method_7960()) {
            return class_1799.field_8037;
        }
        return stack.method_46651(size);
    }

    /** Give a stack to a player; drops it at the player's feet if it does not fit. */
    public static void giveItemToPlayer(class_1657 player, @Nonnull class_1799 stack) {
        // -1 fails the range check in the three-argument overload, so no preferred slot is tried.
        giveItemToPlayer(player, stack, -1);
    }

    /** Give a stack to a player with a preferred slot index. */
    public static void giveItemToPlayer(class_1657 player, @Nonnull class_1799 stack, int preferredSlot) {
        if (stack.method_7960()) {
            return;
        }

        class_1799 remaining = stack;

        // A negative or out-of-range index skips straight to the general insert below.
        if (preferredSlot >= 0 && preferredSlot < player.method_31548().field_7547.size()) {
            class_1799 slotStack = player.method_31548().field_7547.get(preferredSlot);
            if (slotStack.method_7960() || canItemStacksStack(remaining, slotStack)) {
                // Room is the smaller of the two max sizes minus what the slot already holds; e.g.
                // a max of 64 with 60 present gives space 4, so 4 of a 10-item stack move and 6
                // remain.
                int max = Math.min(remaining.method_7914(), slotStack.method_7914());
                int space = max - slotStack.method_7947();
                if (space > 0) {
                    int toMove = Math.min(space, remaining.method_7947());
                    // An empty slot has no stack to grow, so it gets a new sized copy; an occupied
                    // slot is grown in place with method_7933.
                    if (slotStack.method_7960()) {
                        player.method_31548().field_7547.set(preferredSlot, copyStackWithSize(remaining, toMove));
                    } else {
                        slotStack.method_7933(toMove);
                    }
                    // remaining becomes a new copy with the reduced count, or field_8037 once
                    // every item has moved.
                    remaining = copyStackWithSize(remaining, remaining.method_7947() - toMove);
                }
            }
        }

        // method_7394 is only reached when something remains. If no preferred-slot move happened,
        // remaining is the same object as stack, so the count comparison below is equal and only
        // emptiness can trigger the sound.
        if (remaining.method_7960() || player.method_31548().method_7394(remaining)) {
            if (remaining.method_7947() != stack.method_7947() || remaining.method_7960()) {
                // Pitch is ((first draw - second draw) * 0.7 + 1) * 2 from two method_43057 draws;
                // equal draws give 2.0.
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15197, class_3419.field_15248, 0.2F,
                        ((player.method_59922().method_43057() - player.method_59922().method_43057()) * 0.7F + 1.0F) * 2.0F);
                player.field_7512.method_7623();
            }
        } else if (!remaining.method_7960()) {
            // Reached only when method_7394 returned false with items still left; those items are
            // passed to method_7328 instead.
            class_1542 drop = player.method_7328(remaining, false);
            if (drop != null) {
                drop.method_6975();
                drop.method_48349(player.method_5667());
            }
        }
    }

    /** Deep-copy a list of stacks. */
    public static class_2371<class_1799> copyStackList(class_2371<class_1799> list) {
        // The copy is pre-sized with field_8037 and each entry is replaced by method_7972 of the
        // source entry, so the result has the same length as the source.
        class_2371<class_1799> copy = class_2371.method_10213(list.size(), class_1799.field_8037);
        for (int i = 0; i < list.size(); i++) {
            copy.set(i, list.get(i).method_7972());
        }
        return copy;
    }
}
