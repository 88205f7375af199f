/*
 * Serializable pair of a String key and a PlayerState, built empty or from both; only the state is
 * read back.
 */
package com.prinovan.world.scene;

import com.prinovan.world.player.data.PlayerState;

import java.io.Serializable;

public class StateRecord implements Serializable {

	String key;
	PlayerState payload;

	public StateRecord() {
	}

	public StateRecord(String savedPlayerLabel,	PlayerState savedPlayer) {
		this.key = savedPlayerLabel;
		this.payload = savedPlayer;
	}

	public PlayerState getPayload() {
		return payload;
	}
}
