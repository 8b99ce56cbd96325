package com.obtarex.clocksign.clocks;

import java.text.SimpleDateFormat;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;

/**
 * Base of all clocks: a sign block that update() writes the time onto.
 */
public abstract class Clock {
	// One formatter for all clocks. Reloading config.yml applies its time format here, so the next
	// update shows it.
	public static final SimpleDateFormat m_formatter = new SimpleDateFormat("HH:mm");
	
	public final Block m_signBlock;
	public String m_label = "";
	
	public Clock(Block signBlock) {
		m_signBlock = signBlock;
	}
	
	// A clock whose block is no longer a sign is skipped.
	public boolean isValid() {
		Material type = m_signBlock.getType();
		return type == Material.SIGN_POST || type == Material.WALL_SIGN;
	}
	
	public Sign sign() {
		return (Sign) m_signBlock.getState();
	}
	
	public abstract void update();
}
