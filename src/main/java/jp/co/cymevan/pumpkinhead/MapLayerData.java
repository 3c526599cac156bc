/*
 * Holds per-layer tables of image-name suffixes and image ids, and loads images on demand into a
 * shared image array. allocateRow sizes a layer and setEntry fills it. loadImages then sets a bit
 * for the layer in flags for each used id, and loads any image that is still missing under the
 * name "name_suffix".
 */
package jp.co.cymevan.pumpkinhead;

import jp.co.cymevan.graphics.render.GameSystem;
import jp.co.cymevan.graphics.render.Glyph;

public class MapLayerData {
	private GameSystem system;
	private int layerCount;
	private String name;
	public String[][] strings;
	public short[][] indices;
	public int[] flags;
	private Glyph[] images;

	public MapLayerData(PumpkinGame game, String name, int layerCount,
			Glyph[] images, int flagCount) {
		system = game.getGSystem();
		this.layerCount = layerCount;
		this.name = name;
		strings = new String[layerCount][];
		indices = new short[layerCount][];
		flags = new int[flagCount];
		this.images = images;
	}

	public void allocateRow(int layer, int count) {
		strings[layer] = new String[count];
		indices[layer] = new short[count];
	}

	public void loadImages(int layer, int start, int count) {
		int j;

		// A negative count means every entry from start to the row's end. The loop also stops at
		// the row's end, so an oversized count cannot run past it.
		if (count < 0) {
			count = indices[layer].length;
		}

		for (j = start; j < indices[layer].length && j < start + count; j++) {
			if (strings[layer][j] != null) {
				short idx = indices[layer][j];
				// Ids index both flags and images, so each id must be below flagCount and below
				// images.length. Id 5 on layer 2 sets bit 0b100 of flags[5].
				flags[idx] |= (1 << layer);
				// An image already loaded by any layer is kept, not reloaded.
				if (images[idx] == null) {
					images[idx] = system.loadImage(name + "_" + strings[layer][j]);
				}
			}
		}
	}

	public void setEntry(int layer, int index, String value, int id) {
		strings[layer][index] = value;
		// The id is narrowed to a short, so values outside -32768..32767 wrap.
		indices[layer][index] = (short) id;
	}
}
