/*
 * Models one repair entry that can group several permission rules, tracking a merged state and
 * resolving its title string and icon drawable. The title and icon tables are keyed by the type of
 * the first stored rule. The special flag and codes 43 and 47 override that lookup. update merges
 * each new result into the state, and getIconResId switches to the done icon table once the state
 * is 3.
 */
package com.fenberen.ringshow.main.repair;

import com.test.rommatch.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permission.guide.core.base.rule.bean.PermissionRule;

public class RepairItem {
	/**
	 * The tables share the same type keys; key 999 is the entry used for special items.
	 */
	private static final Map<Integer, Integer> textResIds = new HashMap<>();
	private static final Map<Integer, Integer> doneIconResIds = new HashMap<>();
	private static final Map<Integer, Integer> iconResIds = new HashMap<>();
	private static final Map<Integer, Integer> stepMap = new HashMap<>();

	static {
		textResIds.put(1, R.string.repair_call_text);
		textResIds.put(3, R.string.repair_keep_text);
		textResIds.put(999, R.string.repair_exchange_text);
		textResIds.put(31, R.string.repair_ring_text);
		textResIds.put(2, R.string.repair_notice_text);
		textResIds.put(32, R.string.repair_lock_screen_text);
		textResIds.put(100, R.string.repair_start_bg_activity_text);
		textResIds.put(10, R.string.repair_allow_notification_text);
		doneIconResIds.put(1, R.drawable.repair_call_done);
		doneIconResIds.put(3, R.drawable.repair_keep_done);
		doneIconResIds.put(999, R.drawable.repair_exchange_done);
		doneIconResIds.put(31, R.drawable.repair_ring_done);
		doneIconResIds.put(2, R.drawable.repair_notice_done);
		doneIconResIds.put(32, R.drawable.repair_locking_done);
		doneIconResIds.put(100, R.drawable.repair_keep_done);
		doneIconResIds.put(10, R.drawable.repair_notice_done);
		iconResIds.put(1, R.drawable.repair_call);
		iconResIds.put(3, R.drawable.repair_keep);
		iconResIds.put(999, R.drawable.repair_exchange);
		iconResIds.put(31, R.drawable.repair_ring);
		iconResIds.put(2, R.drawable.repair_notice);
		iconResIds.put(32, R.drawable.repair_locking);
		iconResIds.put(100, R.drawable.repair_keep);
		iconResIds.put(10, R.drawable.repair_notice);
		stepMap.put(1, 2);
		stepMap.put(3, 5);
		stepMap.put(999, 1);
		stepMap.put(31, 3);
		stepMap.put(2, 4);
		stepMap.put(32, 6);
		stepMap.put(100, 7);
		stepMap.put(10, 8);
	}

	public int code;
	public boolean special;
	/**
	 * 0 means no result has been merged yet, 3 counts as done, and update writes 2 when later
	 * results are not done.
	 */
	private int state;
	public boolean flagged;//修复特殊标记
	private List<PermissionRule> records = new ArrayList<>();

	/**
	 * Precedence is special (999 entry), then code 43, then code 47, then the first record's type;
	 * 0 is returned when nothing matches.
	 */
	private int resolveResource(Map<Integer, Integer> resMap) {
		if (special) {
			return resMap.get(999);
		} else if (code == 43) {
			// The identity comparison works because getIconResId passes one of the static map
			// instances directly.
			if (resMap == doneIconResIds) {
				return R.drawable.repair_notice_done;
			}
			return R.drawable.repair_notice;
		} else if (code == 47) {
			if (resMap == doneIconResIds) {
				return R.drawable.repair_locking_done;
			}
			return R.drawable.repair_locking;
		}
		// With no records the type is 0, which no table contains, so 0 is returned.
		if (resMap.containsKey(getRecordType())) {
			return resMap.get(getRecordType());
		}
		return 0;
	}

	public boolean isDone() {
		return state == 3;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * code is overwritten on every call. For example, update(c, 3, r1) then update(c, 1, r2) gives
	 * state 2 with records [r1, r2], while update(c, 1, r1) then update(c, 3, r2) keeps state 1
	 * with records [r1].
	 */
	public void update(int code, int state, PermissionRule record) {
		this.code = code;
		if (this.state == 0) {
			this.state = state;
		} else if (state == 3) {
			// a later done result neither changes the state nor adds the record
			return;
		} else {
			this.state = 2;
		}
		records.add(record);
	}

	public PermissionRule getFirstRecord() {
		if (records.size() > 0) {
			return records.get(0);
		}
		return null;
	}

	/**
	 * Only the first record decides the type; records added later never affect it.
	 */
	public int getRecordType() {
		return getFirstRecord() != null ? getFirstRecord().getType() : 0;
	}

	public int getIconResId() {
		return resolveResource(state == 3 ? doneIconResIds : iconResIds);
	}

	/**
	 * Appends without changing the state, unlike update.
	 */
	public void addRecord(PermissionRule record) {
		records.add(record);
	}

	public int getTextResId() {
		// Follows the same precedence as resolveResource; code 47 reuses the lock-screen text.
		if (special) {
			return textResIds.get(999);
		} else if (code == 43) {
			return R.string.repair_read_notification_text;
		} else if (code == 47) {
			return R.string.repair_lock_screen_text;
		}
		if (textResIds.containsKey(getRecordType())) {
			return textResIds.get(getRecordType());
		}
		return 0;
	}
}
