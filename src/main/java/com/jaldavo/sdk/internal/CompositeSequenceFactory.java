/*
 * Builds a CompositeSequence from the given sources and adjacent-group instructions. empty()
 * builds one from two empty immutable lists.
 */
package com.jaldavo.sdk.internal;

import com.google.common.collect.ImmutableList;

import io.bidmachine.media3.exoplayer.source.G;

import java.util.List;

public final class CompositeSequenceFactory implements SequenceFactory {
    @Override
    public G create(List<? extends G> sources, List<List<Integer>> adjacentGroupInstructions) {
        return new CompositeSequence(sources, adjacentGroupInstructions);
    }

    @Override
    public G empty() {
        return new CompositeSequence(
            ImmutableList.of(), ImmutableList.of());
    }
}
