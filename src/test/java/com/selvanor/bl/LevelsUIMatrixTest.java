/*
 * Checks the grid rules of LevelsUIMatrix and MatrixManager on the real level 1 board, opened
 * through GameTestCase. at() finds the sprite in a cell by its position, so the assertions name
 * cells by row and column. The expected counts follow from the board in the class comment: 11 + 10
 * + 11 + 10 + 11 = 53 balls.
 */
package com.selvanor.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.gameElements.MatrixManager;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.main.GameTestCase;

import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.junit.Test;

/** The grid's rules, on level 1's board (rows BBYYPPBBYYP, BYYPPBBYYP., YYPPBBYYPPB, YPPBBYYPPB., PPBBYYPPBBY). */
public class LevelsUIMatrixTest extends GameTestCase {

	/**
	 * A ball matches when its grid position is within 0.01 of the cell's coordinates; an empty
	 * cell such as row 1, column 10 gives null.
	 */
	private static MatrixElementSprite at(int pRow, int pColumn) {
		Vector2 cell = grid().GetUICoordinates(pRow, pColumn);
		for (MatrixElementSprite ball : grid().mMatrixBalls) {
			if (grid().getUIPosition(ball).epsilonEquals(cell, 0.01f)) {
				return ball;
			}
		}
		return null;
	}

	@Test
	public void neighboursFollowTheShiftedRows() {
		openLevel(1);
		float radius = at(0, 0).GetRadius();
		// Each odd row sits one radius to the right of the row above, and each row sits two radii
		// lower.
		assertEquals(radius, grid().GetUICoordinates(1, 0).x - grid().GetUICoordinates(0, 0).x, 0.001);
		assertEquals(2 * radius, grid().GetUICoordinates(1, 0).y - grid().GetUICoordinates(0, 0).y, 0.001);

		// Row 1 is shifted right, so (1,0) touches (0,0), (0,1), (1,1), (2,0) and (2,1): five
		// cells, as nothing lies to its left.
		List<MatrixElementSprite> oddRow = grid().GetNeighbors(at(1, 0));
		assertEquals(5, oddRow.size());
		assertTrue(oddRow.contains(at(0, 1)) && oddRow.contains(at(2, 1)));
		// In even row 2, the odd rows' neighbours are at columns c-1 and c: (1,0), (1,1), (3,0)
		// and (3,1), plus (2,0) and (2,2), six in all and never (1,2).
		List<MatrixElementSprite> evenRow = grid().GetNeighbors(at(2, 1));
		assertEquals(6, evenRow.size());
		assertTrue(evenRow.contains(at(1, 0)) && evenRow.contains(at(3, 0)));
		assertFalse(evenRow.contains(at(1, 2)));

		// (0,0) is B, with B also at (0,1) and (1,0); the list starts with the ball itself.
		List<MatrixElementSprite> similar = grid().GetSimilarNeighbors(at(0, 0));
		assertSame(at(0, 0), similar.get(0));
		assertEquals(3, similar.size());
		assertEquals(10, grid().GetSimilarConnectedItems(at(4, 2)).size());
		// (2,4) is B, and its pink neighbours are (2,3), (1,3) and (1,4).
		assertEquals(3, grid().GetNeighborsOfType(at(2, 4), MatrixElement.PINK).size());
	}

	@Test
	public void grayMatchesNothingAndIsNoColourToShoot() {
		openLevel(1);
		placeBall(5, 0, MatrixElement.GRAY);
		placeBall(6, 0, MatrixElement.GRAY);
		MatrixElementSprite gray = at(5, 0);
		// Even with a gray directly below it, the gray counts only itself, and only B, Y and P
		// remain as colours to shoot.
		assertEquals(1, grid().GetSimilarNeighbors(gray).size());
		assertEquals(3, grid().getElementList().size());
		assertFalse(grid().getElementList().contains(MatrixElement.GRAY));
	}

	@Test
	public void recursiveExplodeExplodesEachBallOfAGroupOnce() {
		openLevel(1);
		// Each explosion adds one engine update handler, so counting handlers counts explosions;
		// the B group at (0,0) has three balls, which leaves 50.
		List<IUpdateHandler> explosions = field(ResourcesManager.getInstance().engine, "mUpdateHandlers");
		int before = explosions.size();
		MatrixManager.getInstance().recursiveExplode(at(0, 0), 0, scene());
		assertEquals(before + 3, explosions.size());
		assertEquals(53 - 3, grid().mMatrixBalls.size());
	}

	@Test
	public void ballsCutLooseFallBelowTheScreenAndExplode() {
		openLevel(1);
		// Releasing all 11 roof balls leaves the other 42 unconnected.
		for (int column = 0; column < 11; column++) {
			grid().Release(at(0, column));
		}
		List<MatrixElementSprite> loose = grid().GetUnconnectedSprites();
		assertEquals(53 - 11, loose.size());

		MatrixElementSprite ball = at(4, 0);
		// 250 frames of 0.016 seconds, 4 seconds in all, cover the fall. The deepest y seen must
		// equal the camera's bottom edge, and by the end the ball has exploded, left the scene and
		// played its sound.
		MatrixManager.getInstance().removeUnconnected(true, scene());
		assertTrue(grid().mMatrixBalls.isEmpty());
		float lowest = 0;
		for (int frame = 0; frame < 250; frame++) {
			run(0.016f);
			lowest = Math.max(lowest, ball.getY());
		}
		assertEquals(camera().getCenterY() + camera().getHeight() / 2, lowest, 0.01);
		assertFalse(ball.hasParent());
		assertTrue(logged("Sound").contains("play gfx/320X480/dzing.wav"));
	}
}
