/*
 * Reads and writes one save slot as a 1000-byte buffer holding 8 saveData ints, 2 long timers and
 * 10 spriteYs ints at fixed offsets. load fills the game's arrays from the file. It writes the
 * slot straight back when saveData[1] is zero, after resetting defaults, or when saveData[0] is
 * not 101. save stamps timers[0] with the current time before writing.
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.GameSystem;

public class SaveManager {
	private int saveSizes[] = { 1000 };
	private String saveNames[] = { "savedata_system" };
	private PumpkinGame game;
	private GameSystem fileSystem;

	public SaveManager(PumpkinGame game) {
		this.game = game;
		this.fileSystem = game.getGSystem();
	}

	public boolean load(int slot) {
		boolean loaded = false;
		// The slot indexes saveSizes and saveNames, so only slot 0 exists and any other slot
		// throws an index exception.
		byte[] data = new byte[saveSizes[slot]];

		if (fileSystem.readFile(saveNames[slot], data, true)) {
			// load
			switch (slot) {
			case 0:
				int j;

				// layout: 8 ints from 0, 2 longs from 80, 10 ints from 160
				for (j = 0; j < 8; j++) {
					game.saveData[j] = GameSystem.bytesToInt(data, j * 4 + 0, 4);
				}
				for (j = 0; j < 2; j++) {
					game.timers[j] = GameSystem.bytesToLong(data, j * 8 + 80, 8);
				}
				for (j = 0; j < 10; j++) {
					game.spriteYs[j] = GameSystem.bytesToInt(data, j * 4 + 160, 4);
				}
				// A zero saveData[1] resets the first six fields to defaults and writes them back
				// at once.
				if (game.saveData[1] == 0) {
					game.saveData[0] = 101;
					game.saveData[1] = 1;
					game.saveData[2] = 3;
					game.saveData[3] = 3;
					game.saveData[4] = 1;
					game.saveData[5] = 0;
					this.save(slot);
				}
				// After that reset saveData[0] is already 101, so this second write only runs for
				// files whose other fields were kept.
				if (game.saveData[0] != 101) {
					game.saveData[0] = 101;
					this.save(slot);
				}
				break;
			}

			data = null;
			System.gc();
			loaded = true;
		}
		return loaded;
	}

	public boolean save(int slot) {
		int j;

		byte[] data = new byte[saveSizes[slot]];

		switch (slot) {
		case 0:
			// Because save overwrites timers[0], each repair during load also refreshes this
			// timestamp in the file.
			game.timers[0] = System.currentTimeMillis();
			for (j = 0; j < 8; j++) {
				GameSystem.intToBytes(game.saveData[j], data, j * 4 + 0, 4);
			}
			for (j = 0; j < 2; j++) {
				GameSystem.longToBytes(game.timers[j], data, j * 8 + 80, 8);
			}
			for (j = 0; j < 10; j++) {
				GameSystem.intToBytes(game.spriteYs[j], data, j * 4 + 160, 4);
			}
			fileSystem.writeFile(saveNames[slot], data);
			break;
		}

		data = null;
		return true;
	}
}
