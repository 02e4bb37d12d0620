/*
 * Drives the level select from the main menu and checks paging, which icons show as new, locked or
 * complete, opening an unlocked level, and the shape rules every level's board must keep. Pages
 * are read back from the scene's children: Text children give the level numbers, and icons are
 * told apart by the texture region they draw.
 */
package com.selvanor.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.LevelsUIMatrix;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.levels.ILevel;
import com.selvanor.levels.LevelIcon;
import com.selvanor.levels.LevelsData;
import com.selvanor.levels.LevelsFactory;
import com.selvanor.main.Config;
import com.selvanor.main.GameTestCase;
import com.selvanor.scenesys.SceneType;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LevelSelectTest extends GameTestCase {

	private final ResourcesManager resources = ResourcesManager.getInstance();

	private void openLevelSelect() {
		start();
		tap(find(scene(), resources.levelsBtnRegion), false);
	}

	/** The level numbers shown on the page. */
	private static List<Integer> shownLevels() {
		// Parses every Text child of the scene as an integer, so any other text on the page makes
		// this throw.
		List<Integer> levels = new ArrayList<Integer>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (scene().getChildByIndex(i) instanceof Text) {
				levels.add(Integer.valueOf(((Text) scene().getChildByIndex(i)).getText().toString()));
			}
		}
		return levels;
	}

	private static List<LevelIcon> icons(ITextureRegion pRegion) {
		List<LevelIcon> icons = new ArrayList<LevelIcon>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			Entity child = scene().getChildByIndex(i);
			// Compares regions by identity, so an icon counts only when it uses that exact region
			// object.
			if (child instanceof LevelIcon && ((LevelIcon) child).getTextureRegion() == pRegion) {
				icons.add((LevelIcon) child);
			}
		}
		return icons;
	}

	/**
	 * With 75 levels and 30 a page, the pages run 1-30, 31-60 and 61-75; with 25 a page they run
	 * 1-25, 26-50 and 51-75. Fresh settings leave only level 1 new and the rest of the first page
	 * locked.
	 */
	private void pagesThrough(int pPerPage) {
		openLevelSelect();
		assertEquals(1, shownLevels().get(0).intValue());
		assertEquals(pPerPage, shownLevels().size());
		assertEquals(1, icons(resources.levelIconNewRegion).size());
		assertEquals(pPerPage - 1, icons(resources.levelIconLockRegion).size());
		assertNull(find(scene(), resources.prevLevelSliderBtnRegion));

		tap(find(scene(), resources.nextLevelSliderBtnRegion), false);
		assertEquals(pPerPage + 1, shownLevels().get(0).intValue());
		assertEquals(2 * pPerPage, shownLevels().get(shownLevels().size() - 1).intValue());
		assertNotNull(find(scene(), resources.prevLevelSliderBtnRegion));

		tap(find(scene(), resources.nextLevelSliderBtnRegion), false);
		assertEquals(2 * pPerPage + 1, shownLevels().get(0).intValue());
		assertEquals(Config.NUM_OF_LEVELS, shownLevels().get(shownLevels().size() - 1).intValue());
		assertNull(find(scene(), resources.nextLevelSliderBtnRegion));

		tap(find(scene(), resources.prevLevelSliderBtnRegion), false);
		assertEquals(pPerPage + 1, shownLevels().get(0).intValue());
		assertNotNull(find(scene(), resources.nextLevelSliderBtnRegion));
	}

	@Test
	public void pagesThroughThe75Levels() {
		pagesThrough(30);
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "w240dp-h320dp")
	public void smallScreenShows25LevelsAPage() {
		pagesThrough(25);
	}

	@Test
	public void wonLevelsUnlockTheNext() {
		// Stores 2 as the last level won before launch, so levels 1 and 2 show complete and level
		// 3 is the new one.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("lastLevel", 2).commit();
		openLevelSelect();
		assertEquals(2, icons(resources.levelIconCompleteRegion).size());
		LevelIcon locked = icons(resources.levelIconLockRegion).get(0);
		// Tapping a locked icon must leave the select scene in place.
		tap(locked, false);
		assertEquals(SceneType.SCENE_LEVELS, scene().getSceneType());

		tap(icons(resources.levelIconNewRegion).get(0), false);
		assertEquals(SceneType.SCENE_LEVELSGAME, scene().getSceneType());
		assertEquals(3, Settings.getCurrentLevel());
		int balls = 0;
		// Counts the occupied cells of level 3's matrix; the grid must hold one ball sprite per
		// cell.
		for (IMatrixElement[] row : LevelsData.getLevelData(3).getMatrix()) {
			for (IMatrixElement cell : row) {
				balls += cell == null ? 0 : 1;
			}
		}
		assertEquals(balls, grid().mMatrixBalls.size());
	}

	@Test
	public void everyLevelKeepsTheBoardRules() {
		start();
		LevelsData.init();
		for (int number = 1; number <= Config.NUM_OF_LEVELS; number++) {
			ILevel level = LevelsFactory.create(number);
			IMatrixElement[][] matrix = level.getMatrix();
			assertEquals(number, level.getNumer());
			// Every board has 5 to 8 rows of 11 cells. Odd rows leave the last cell empty, and
			// gray never sits in the top row.
			assertTrue(matrix.length >= 5 && matrix.length <= 8);
			for (int r = 0; r < matrix.length; r++) {
				assertEquals(11, matrix[r].length);
				assertTrue(r % 2 == 0 || matrix[r][10] == null);
				for (IMatrixElement cell : matrix[r]) {
					assertTrue(r > 0 || cell != MatrixElement.GRAY);
				}
			}
			List<IMatrixElement> colours = LevelsUIMatrix.getMatrixElements(matrix);
			// Both cannon colours must already be on the board, and gray must not be among the
			// colours the board reports.
			assertTrue(colours.contains(level.getFireBall()) && colours.contains(level.getSpareBall()));
			assertFalse(colours.contains(MatrixElement.GRAY));
		}
		// Clearing a cell of one created level must not show in the next one, so each call must
		// hand out its own matrix.
		LevelsFactory.create(1).getMatrix()[0][0] = null;
		assertNotNull(LevelsFactory.create(1).getMatrix()[0][0]);
	}
}
