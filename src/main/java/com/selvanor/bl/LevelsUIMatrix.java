/*
 * Maps between screen coordinates and the cells of a hexagonal ball grid, and answers the grid
 * questions a shot raises. The constructor fixes the left margin and roof line, and
 * GetUICoordinates and cellAt convert a cell to its top-left corner and back. Occupy and Release
 * keep the ball list, the ball-to-corner map and the private cell-to-ball map in step. GetParking
 * picks where a stopped ball goes, GetSimilarConnectedItems finds its same-colour group, and
 * GetUnconnectedSprites finds balls left hanging.
 */
package com.selvanor.bl;

import android.graphics.Point;

import com.badlogic.gdx.math.Vector2;
import com.belvolin.sys.ITexturesDataProvider;
import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The level's grid on the screen. Row i stands 2 * radius below row i - 1, row 0 just below the
 * roof; odd rows are shifted one radius to the right and hold one ball less. A cell is a
 * Point(row, column). The grid has no last row: a ball can park below the lowest one.
 */
public class LevelsUIMatrix {

	/** The balls in the grid. */
	public List<MatrixElementSprite> mMatrixBalls = new ArrayList<MatrixElementSprite>();

	/** Top left of the cell that each ball in the grid holds. */
	public Map<MatrixElementSprite, Vector2> mMatrixElementSprite2Vector2Map = new HashMap<MatrixElementSprite, Vector2>();

	/**
	 * Keyed by the Point that cellAt derives from a ball's stored corner. Android's Point compares
	 * by value, so a freshly built Point finds the entry. Editing the public list or map without
	 * Occupy or Release lets this map drift from them.
	 */
	private final Map<Point, MatrixElementSprite> mCells = new HashMap<Point, MatrixElementSprite>();
	private final IMatrixElement[][] mMatrix;
	private final float mRadius;
	private final int mNumOfColumns;
	private final float mLeft;
	private final float mRoofY;

	public LevelsUIMatrix(IMatrixElement[][] pMatrix, float pRadius) {
		ITexturesDataProvider provider = ResourcesManager.getTextureDataProvider();
		mMatrix = pMatrix;
		mRadius = pRadius;
		mNumOfColumns = pMatrix[0].length;
		// Centres an even row, the widest one: a 480-wide screen with 10 columns and radius 20
		// gives (480 - 400) / 2 = 40.
		mLeft = (Device.getSceenWidth() - mNumOfColumns * 2 * pRadius) / 2;
		mRoofY = provider.getRoofTextureData().getPosY() + provider.getRoofTextureData().getHeight() + provider.getMatrixUILevelOffSet();
	}

	/** The top of row 0. */
	public float getRoofY() {
		return mRoofY;
	}

	/** Top left of a cell; a ball covers 2 * radius from there. */
	public Vector2 GetUICoordinates(int pRow, int pColumn) {
		// With those numbers, row 1 column 0 starts at x = 40 + 0 + 20 = 60 (the odd-row shift)
		// and y = roof + 40.
		return new Vector2(mLeft + pColumn * 2 * mRadius + (pRow % 2 == 1 ? mRadius : 0), mRoofY + pRow * 2 * mRadius);
	}

	private Point cellAt(Vector2 pUICoordinates) {
		// The row is found first because an odd row's column needs its radius shift taken off, and
		// rounding snaps a nearby point to its cell. For example, (60, roof + 40) gives row 1 and
		// column (60 - 40 - 20) / 40 = 0.
		int row = Math.round((pUICoordinates.y - mRoofY) / (2 * mRadius));
		return new Point(row, Math.round((pUICoordinates.x - mLeft - (row % 2 == 1 ? mRadius : 0)) / (2 * mRadius)));
	}

	private boolean isCell(int pRow, int pColumn) {
		// Odd rows allow one column fewer; there is no upper row bound, so cells below the lowest
		// ball count as valid.
		return pRow >= 0 && pColumn >= 0 && pColumn < mNumOfColumns - pRow % 2;
	}

	/** The up to six cells that touch a cell. */
	private List<Point> neighborCells(Point pCell) {
		int i = pCell.x;
		int j = pCell.y;
		// In an even row the touching cells above and below are columns j - 1 and j; in an odd row
		// they are j and j + 1. So (2, 3) touches (1, 2) and (1, 3), while (1, 3) touches (0, 3)
		// and (0, 4).
		int shift = i % 2 == 1 ? 1 : 0;
		int[][] candidates = { { i, j - 1 }, { i, j + 1 }, { i - 1, j - 1 + shift }, { i - 1, j + shift }, { i + 1, j - 1 + shift }, { i + 1, j + shift } };
		List<Point> cells = new ArrayList<Point>();
		for (int[] c : candidates) {
			if (isCell(c[0], c[1])) {
				cells.add(new Point(c[0], c[1]));
			}
		}
		return cells;
	}

	/** Whether the level's element matrix has a ball at Point(row, column). */
	public boolean IsOcuppied(Point pCell) {
		// Reads the matrix given to the constructor, not the balls placed since, so Occupy and
		// Release never change its answer; a column past a row's end counts as free.
		return pCell.x < mMatrix.length && pCell.y < mMatrix[pCell.x].length && mMatrix[pCell.x][pCell.y] != null;
	}

	public void Occupy(MatrixElementSprite pBall, Vector2 pUICoordinates) {
		// The cell key comes from the coordinates passed, so they should be a cell corner, such as
		// the ones GetUICoordinates or GetParking return.
		mCells.put(cellAt(pUICoordinates), pBall);
		mMatrixElementSprite2Vector2Map.put(pBall, pUICoordinates);
		if (!mMatrixBalls.contains(pBall)) {
			mMatrixBalls.add(pBall);
		}
	}

	public void Release(MatrixElementSprite pBall) {
		// The stored corner is what locates the cell to clear; for a ball that was never occupied,
		// the call changes nothing.
		Vector2 position = mMatrixElementSprite2Vector2Map.remove(pBall);
		if (position != null) {
			mCells.remove(cellAt(position));
		}
		mMatrixBalls.remove(pBall);
	}

	public Vector2 getUIPosition(MatrixElementSprite pBall) {
		return mMatrixElementSprite2Vector2Map.get(pBall);
	}

	/** The grid balls that touch the ball's cell. */
	public List<MatrixElementSprite> GetNeighbors(MatrixElementSprite pBall) {
		List<MatrixElementSprite> neighbors = new ArrayList<MatrixElementSprite>();
		Vector2 position = getUIPosition(pBall);
		if (position != null) {
			for (Point cell : neighborCells(cellAt(position))) {
				MatrixElementSprite neighbor = mCells.get(cell);
				if (neighbor != null) {
					neighbors.add(neighbor);
				}
			}
		}
		return neighbors;
	}

	public List<MatrixElementSprite> GetNeighborsOfType(MatrixElementSprite pBall, MatrixElement pType) {
		List<MatrixElementSprite> neighbors = new ArrayList<MatrixElementSprite>();
		for (MatrixElementSprite neighbor : GetNeighbors(pBall)) {
			if (neighbor.getType() == pType) {
				neighbors.add(neighbor);
			}
		}
		return neighbors;
	}

	/** The ball itself, then its neighbours of its type. A gray ball matches nothing. */
	public List<MatrixElementSprite> GetSimilarNeighbors(MatrixElementSprite pBall) {
		// GetNeighborsOfType returns a new list, so inserting the ball at index 0 touches no
		// shared state.
		List<MatrixElementSprite> similar = pBall.getType() == MatrixElement.GRAY
				? new ArrayList<MatrixElementSprite>() : GetNeighborsOfType(pBall, pBall.getType());
		similar.add(0, pBall);
		return similar;
	}

	/** Every ball of the ball's type joined to it through balls of that type, itself included. */
	public List<MatrixElementSprite> GetSimilarConnectedItems(MatrixElementSprite pBall) {
		Set<MatrixElementSprite> found = new LinkedHashSet<MatrixElementSprite>();
		found.add(pBall);
		List<MatrixElementSprite> queue = new ArrayList<MatrixElementSprite>(found);
		// Breadth-first search: the queue grows while k walks it, and found stops any ball from
		// being queued twice. For a same-colour chain A-B-C, A queues B, then B queues C, giving
		// [A, B, C].
		for (int k = 0; k < queue.size(); k++) {
			for (MatrixElementSprite similar : GetSimilarNeighbors(queue.get(k))) {
				if (found.add(similar)) {
					queue.add(similar);
				}
			}
		}
		return queue;
	}

	/** The balls with no chain of neighbours up to row 0. */
	public List<MatrixElementSprite> GetUnconnectedSprites() {
		Set<MatrixElementSprite> connected = new HashSet<MatrixElementSprite>();
		List<MatrixElementSprite> queue = new ArrayList<MatrixElementSprite>();
		// Every ball in row 0 seeds the search, and links then run through neighbours of any
		// colour; with row 0 empty, every ball comes back unconnected.
		for (Map.Entry<Point, MatrixElementSprite> entry : mCells.entrySet()) {
			if (entry.getKey().x == 0 && connected.add(entry.getValue())) {
				queue.add(entry.getValue());
			}
		}
		for (int k = 0; k < queue.size(); k++) {
			for (MatrixElementSprite neighbor : GetNeighbors(queue.get(k))) {
				if (connected.add(neighbor)) {
					queue.add(neighbor);
				}
			}
		}
		List<MatrixElementSprite> unconnected = new ArrayList<MatrixElementSprite>(mMatrixBalls);
		unconnected.removeAll(connected);
		return unconnected;
	}

	/**
	 * Where a ball that has stopped parks: the free cell nearest its centre among the cells that
	 * touch the balls it hit, or in row 0 when it reached the roof.
	 */
	public Vector2 GetParking(MatrixElementSprite pBall) {
		Vector2 center = pBall.GetPosition();
		Set<Point> candidates = new HashSet<Point>();
		for (MatrixElementSprite ball : mMatrixBalls) {
			// Centres closer than one diameter mean the balls touch, so the cells around each
			// touched ball become candidates.
			if (ball.GetPosition().dst(center) < 2 * mRadius) {
				candidates.addAll(neighborCells(cellAt(getUIPosition(ball))));
			}
		}
		// When the ball's top edge is at or above the roof line, every row 0 cell becomes a
		// candidate.
		if (center.y - mRadius <= mRoofY) {
			for (int j = 0; j < mNumOfColumns; j++) {
				candidates.add(new Point(0, j));
			}
		}
		Vector2 parking = null;
		float best = Float.MAX_VALUE;
		for (Point cell : candidates) {
			Vector2 position = GetUICoordinates(cell.x, cell.y);
			float distance = new Vector2(position.x + mRadius, position.y + mRadius).dst(center);
			// Taken cells are skipped. With no free candidate, or no candidate at all because the
			// ball touched nothing below the roof, the result is null.
			if (!mCells.containsKey(cell) && distance < best) {
				best = distance;
				parking = position;
			}
		}
		return parking;
	}

	/** The colours on the board, each once, without gray. */
	public List<IMatrixElement> getElementList() {
		Set<IMatrixElement> elements = new LinkedHashSet<IMatrixElement>();
		for (MatrixElementSprite ball : mMatrixBalls) {
			if (ball.getType() != MatrixElement.GRAY) {
				elements.add(ball.getType());
			}
		}
		return new ArrayList<IMatrixElement>(elements);
	}

	/** The colours in the matrix, each once, without gray. */
	public static List<IMatrixElement> getMatrixElements(IMatrixElement[][] pMatrix) {
		Set<IMatrixElement> elements = new LinkedHashSet<IMatrixElement>();
		for (IMatrixElement[] row : pMatrix) {
			for (IMatrixElement element : row) {
				if (element != null && element.getType() != MatrixElement.GRAY) {
					elements.add(element.getType());
				}
			}
		}
		return new ArrayList<IMatrixElement>(elements);
	}
}
