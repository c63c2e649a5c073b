/*
 * Holds Rl0 records sorted ascending by their b value, which this list treats as a start time.
 * Each record may be bounded by a d value, where -9223372036854775807L means no end. Insertion
 * through e() keeps the order. The queries find the record in effect at a time and the nearest
 * change points before or after it, and c() trims records that have already begun. Every lookup
 * scans the list linearly.
 */
package com.jaldavo.sdk.internal;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.ArrayList;

/**
 * 按开始时间排序的记录列表。
 * <p>
 * 实现了 {@link Pl0} 接口，支持按时间点查询当前活跃的记录，
 * 并提供查找下一个/上一个变化时间、丢弃过期记录等功能。
 */
final class AdGroupList implements Pl0 {

    // 构造函数

    public AdGroupList() {
        adGroups = new ArrayList<>();
    }

    // 实例字段

    private final ArrayList<Rl0> adGroups;

    // 方法

    /** 返回第一个开始时间大于 timeUs 的记录的索引；没有则返回列表长度。 */
    private int findGroupIndex(long timeUs) {
        // Counts the records starting at or before timeUs: starts [0, 10, 20] with timeUs 10 give
        // 2.
        for (int i = 0; i < this.adGroups.size(); i++) {
            if (timeUs < this.adGroups.get(i).b) {
                return i;
            }
        }
        return this.adGroups.size();
    }

    /**
     * 返回在指定时间点活跃的记录中的所有 {@link Bl0}。
     * 活跃条件：开始时间 {@code <= timeUs <} 结束时间。
     */
    @Override
    public ImmutableList<Bl0> a(long timeUs) {
        int count = this.findGroupIndex(timeUs);
        
        if (count == 0) {
            return ImmutableList.of();
        }
        
        // Only the latest record to have started is consulted; with [0, end 5) and [10, open),
        // timeUs 7 picks the first record and returns empty because 7 is past its end.
        final Rl0 record = this.adGroups.get(count - 1);
        
        if (record.d == -9223372036854775807L || timeUs < record.d) {
            return record.a;
        }
        
        return ImmutableList.of();
    }

    @Override
    public long b(long timeUs) {
        if (this.adGroups.isEmpty()) {
            return Long.MIN_VALUE;
        } else if (timeUs < this.adGroups.get(0).b) {
            return this.adGroups.get(0).b;
        } else {
            for (int i = 1; i < this.adGroups.size(); i++) {
                final Rl0 currentGroup = this.adGroups.get(i);
                if (timeUs < currentGroup.b) {
                    // timeUs 之后的第一个变化点：上一条记录的结束时间或当前记录的开始时间
                    long potentialChangeTime;
                    final Rl0 previousGroup = this.adGroups.get(i - 1);
                    // The previous end is used only if it lies after timeUs and before the next
                    // start: with [0, end 5) followed by a start at 10, timeUs 3 gives 5 and
                    // timeUs 6 gives 10.
                    if (previousGroup.d == -9223372036854775807L || previousGroup.d <= timeUs || previousGroup.d >= currentGroup.b) {
                        potentialChangeTime = currentGroup.b;
                    } else {
                        potentialChangeTime = previousGroup.d;
                    }
                    return potentialChangeTime;
                }
            }
            final Rl0 lastGroup = Iterables.getLast(this.adGroups);
            if (lastGroup.d == -9223372036854775807L || timeUs >= lastGroup.d) {
                // Long.MIN_VALUE signals that no further change point exists.
                return Long.MIN_VALUE;
            } else {
                return lastGroup.d;
            }
        }
    }

    @Override
    public void c(long timeUs) {
        int count = this.findGroupIndex(timeUs);
        
        if (count > 0) {
            // Drops every record that has started by timeUs, including one still in effect, in a
            // single range removal.
            this.adGroups.subList(0, count).clear();
        }
    }

    @Override
    public void clear() {
        this.adGroups.clear();
    }

    @Override
    public long d(long timeUs) {
        // Before the first start, or when the list is empty, the no-end marker
        // -9223372036854775807L is returned instead of a time.
        if (!this.adGroups.isEmpty() && timeUs >= this.adGroups.get(0).b) {
            for (int i = 1; i < this.adGroups.size(); i++) {
                // A time exactly on a later start reports that start.
                if (timeUs == this.adGroups.get(i).b) {
                    return this.adGroups.get(i).b;
                }
                if (timeUs < this.adGroups.get(i).b) {
                    final Rl0 previousGroup = this.adGroups.get(i - 1);
                    // With [0, end 5) followed by a start at 10, timeUs 7 returns 5 and timeUs 3
                    // returns 0.
                    if (previousGroup.d != -9223372036854775807L && previousGroup.d <= timeUs) {
                        return previousGroup.d;
                    }
                    return previousGroup.b;
                }
            }
            final Rl0 lastGroup = Iterables.getLast(this.adGroups);
            if (lastGroup.d != -9223372036854775807L && timeUs >= lastGroup.d) {
                return lastGroup.d;
            }
            return lastGroup.b;
        } else {
            return -9223372036854775807L;
        }
    }

    @Override
    public boolean e(Rl0 adGroup, long currentTimeUs) {
        Fr.a(adGroup.b != -9223372036854775807L);
        
        boolean isActive = adGroup.b <= currentTimeUs 
                && (adGroup.d == -9223372036854775807L || currentTimeUs < adGroup.d);
        
        boolean foundSlot = false;
        // Scans from the end, so a new record lands after any record with an equal start. Passing
        // over a later-starting record that has begun by currentTimeUs marks the new record as not
        // in effect, because a() would pick that later record.
        for (int i = this.adGroups.size() - 1; i >= 0; i--) {
            if (adGroup.b >= this.adGroups.get(i).b) {
                this.adGroups.add(i + 1, adGroup);
                foundSlot = true;
                break;
            } else if (this.adGroups.get(i).b <= currentTimeUs) {
                isActive = false;
            }
        }
        
        if (!foundSlot) {
            this.adGroups.add(0, adGroup);
        }
        
        return isActive;
    }
}
