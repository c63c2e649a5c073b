/*
 * Models a tree of boxes tagged with packed four-character type codes. A ContainerBox records a
 * declared size and keeps child leaves and child containers in two lists in insertion order; a
 * LeafBox carries its payload as a ParsableByteArray. Lookups by type scan one list and return the
 * first match.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import androidx.media3.common.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Box {
    public final int type;

    // Turns a packed four-character code into its text, high byte first.
    public static String fourCcToString(int n) {
        char c = (char)(n >> 24 & 0xFF);
        char c2 = (char)(n >> 16 & 0xFF);
        char c3 = (char)(n >> 8 & 0xFF);
        // n is reused for the low byte; 0x41424344 yields "ABCD".
        n = (char)(n & 0xFF);
        // The leading empty string makes + join text; without it the chars would be summed as
        // numbers.
        return "" + c + c2 + c3 + (char)n;
    }

    @Override
    public String toString() {
        return Box.fourCcToString(this.type);
    }

    /**
     * Private, so only the nested ContainerBox and LeafBox can extend Box.
     */
    private Box(int n) {
        this.type = n;
    }

    public static final class ContainerBox
    extends Box {
        public final long size;
        public final List<LeafBox> leaves;
        public final List<ContainerBox> containers;

        /**
         * size is stored as given and is not checked against the children.
         */
        public ContainerBox(int n, long l) {
            super(n);
            this.size = l;
            this.leaves = new ArrayList<LeafBox>();
            this.containers = new ArrayList<ContainerBox>();
        }

        public void addContainer(ContainerBox containerBox) {
            this.containers.add(containerBox);
        }

        public void addLeaf(LeafBox leafBox) {
            this.leaves.add(leafBox);
        }

        @Nullable
        public ContainerBox getContainer(int n) {
            int count = this.containers.size();
            for (int i = 0; i < count; ++i) {
                ContainerBox containerBox = this.containers.get(i);
                // Linear scan; with duplicate types the earliest added wins, and null means no
                // child of that type. getLeaf follows the same rule.
                if (containerBox.type != n) continue;
                return containerBox;
            }
            return null;
        }

        @Nullable
        public LeafBox getLeaf(int n) {
            int count = this.leaves.size();
            for (int i = 0; i < count; ++i) {
                LeafBox leafBox = this.leaves.get(i);
                if (leafBox.type != n) continue;
                return leafBox;
            }
            return null;
        }

        @Override
        public String toString() {
            // Children print through their own toString, so nested containers expand recursively
            // while leaves show only their code.
            return Box.fourCcToString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
        }
    }

    public static final class LeafBox
    extends Box {
        public final ParsableByteArray data;

        public LeafBox(int n, ParsableByteArray byteReader) {
            super(n);
            this.data = byteReader;
        }
    }
}
