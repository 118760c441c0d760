/*
 * A plain mutable holder with no logic: each getter returns exactly what its setter last stored,
 * nothing is validated, object fields start null and both counts start at 0.
 */
package org.evdevel.zombies.entity;

import org.evdevel.zombies.abstracts.Hurl;
import org.evdevel.zombies.abstracts.Medical;
import org.evdevel.zombies.vo.Grenades;
import org.evdevel.zombies.vo.Mines;
import org.evdevel.zombies.vo.Timing;

/**
 * 玩家的英雄: 已解锁的投掷技能, 补给和数量
 */
public class Hero {
	/**
	 * Grenades, Mines and Timing each extend Hurl, so a hero keeps one item of each kind in its
	 * own field, apart from the general hurl field below.
	 */
	private Grenades grenades;
	private Mines mines;
	private Timing timing;
	private Medical medical;
	/**
	 * The counts are not tied to their items: replacing the medical item leaves medicalCount as it
	 * was, and a negative count is stored as given.
	 */
	private int medicalCount;
	private Hurl hurl;
	private int hurlCount;

	public Grenades getGrenades() {
		return grenades;
	}

	public void setGrenades(Grenades grenades) {
		this.grenades = grenades;
	}

	public Mines getMines() {
		return mines;
	}

	public void setMines(Mines mines) {
		this.mines = mines;
	}

	public Timing getTiming() {
		return timing;
	}

	public void setTiming(Timing timing) {
		this.timing = timing;
	}

	public Medical getMedical() {
		return medical;
	}

	public void setMedical(Medical medical) {
		this.medical = medical;
	}

	public int getMedicalCount() {
		return medicalCount;
	}

	public void setMedicalCount(int medicalCount) {
		this.medicalCount = medicalCount;
	}

	public Hurl getHurl() {
		return hurl;
	}

	public void setHurl(Hurl hurl) {
		this.hurl = hurl;
	}

	public int getHurlCount() {
		return hurlCount;
	}

	public void setHurlCount(int hurlCount) {
		this.hurlCount = hurlCount;
	}
}
