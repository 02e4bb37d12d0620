/*
 * Parses the level asset once into a map from level number to Level; add builds each level from a
 * header and the rows gathered since it. init must run before getLevelData. A failed read leaves
 * the map unset, so init can run again, and LevelsFactory copies each stored level before play.
 */
package com.selvanor.levels;

import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.data.MatrixElement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The levels, read once from the levels asset. A level there is a header line
 * "number misses-first misses-later fire spare", then its rows of cells, one letter a colour
 * and '.' for an empty cell, then a blank line. Lines starting with '#' are comments.
 */
public class LevelsData {

	private static final String LEVELS_FILE = "levels/levels.txt";

	private static Map<Integer, ILevel> mLevels;

	public static void init() {
		// Once the file has been read, later calls return at once.
		if (mLevels != null) {
			return;
		}
		Map<Integer, ILevel> levels = new HashMap<Integer, ILevel>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					ResourcesManager.getInstance().activity.getAssets().open(LEVELS_FILE), StandardCharsets.UTF_8));
			try {
				String[] header = null;
				List<IMatrixElement[]> rows = new ArrayList<IMatrixElement[]>();
				// While header is null the parser is between levels: blank lines are skipped, and
				// the next non-blank line becomes a header.
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					// Trimming means a row can't start or end with a space as an empty cell; '.'
					// marks an empty cell instead.
					line = line.trim();
					// A line starting with '#' is skipped anywhere, even among a level's rows.
					if (line.startsWith("#")) {
						continue;
					}
					if (header == null) {
						if (!line.isEmpty()) {
							header = line.split("\\s+");
						}
					} else if (line.isEmpty()) {
						// A blank line closes the level. rows can be cleared afterwards because
						// add copies it into an array.
						add(levels, header, rows);
						header = null;
						rows.clear();
					} else {
						rows.add(parseRow(line));
					}
				}
				// The last level needs no blank line after it.
				if (header != null) {
					add(levels, header, rows);
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// A read failure becomes an unchecked exception that names the asset.
			throw new IllegalStateException("Cannot read " + LEVELS_FILE, e);
		}
		// The map is stored only after the whole file has parsed, so any failure leaves mLevels
		// null.
		mLevels = levels;
	}

	public static ILevel getLevelData(int pLevelNumber) {
		// An unknown level number gives null.
		return mLevels.get(pLevelNumber);
	}

	private static void add(Map<Integer, ILevel> pLevels, String[] pHeader, List<IMatrixElement[]> pRows) {
		// For example, the header "3 8 6 B Y" makes level 3, with 8 shots before the first move
		// down, 6 between later moves, a blue fire ball and a yellow spare. Only the first
		// character of the fire and spare fields counts. Fewer than five fields, or a field that
		// is not a number, throws, and a repeated level number replaces the earlier level.
		int number = Integer.parseInt(pHeader[0]);
		pLevels.put(number, new Level(number, Integer.parseInt(pHeader[1]), Integer.parseInt(pHeader[2]),
				element(pHeader[3].charAt(0)), element(pHeader[4].charAt(0)), pRows.toArray(new IMatrixElement[0][])));
	}

	private static IMatrixElement[] parseRow(String pLine) {
		// There is one cell per character, so each row keeps its own length.
		IMatrixElement[] row = new IMatrixElement[pLine.length()];
		for (int c = 0; c < row.length; c++) {
			row[c] = element(pLine.charAt(c));
		}
		return row;
	}

	private static MatrixElement element(char pLetter) {
		// No letter maps to ANYCOLOR or BLACKHOLE, so the file can't place them, and any other
		// unknown character fails the whole load.
		switch (pLetter) {
		case 'B':
			return MatrixElement.BLUE;
		case 'L':
			return MatrixElement.LIGHTBLUE;
		case 'P':
			return MatrixElement.PINK;
		case 'Y':
			return MatrixElement.YELLOW;
		case 'V':
			return MatrixElement.PURPLE;
		case 'G':
			return MatrixElement.GREEN;
		case 'X':
			return MatrixElement.GRAY;
		case '.':
			return null;
		default:
			throw new IllegalArgumentException("Unknown cell '" + pLetter + "'");
		}
	}
}
