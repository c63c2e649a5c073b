/*
 * Bundles one playable puzzle: the NorsaTia it came from, its package, image and preview URIs, the
 * grid scheme, the play state and the chosen difficulty. complite hands the grid size and rotation
 * flag to NorsaTia and then scores. addScores maps the grid size back to a difficulty by matching
 * it against each level's size array from resources, and passes weighted points to the global
 * achievement manager. The preview getters fall back to the main image when no preview URI is set.
 */
package com.zaldaren.mpuzzle.android.data.puzzle;

import android.content.Context;
import android.net.Uri;

import com.zaldaren.mpuzzle.RadioDifficultyLevel;
import com.zaldaren.mpuzzle.android.GlobalGameSettings;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTia;
import com.zaldaren.utils.PuzzleUtils;

public class Puzzle {
	private final NorsaTia norsaTia;

	private final RadioDifficultyLevel mLevel;
	private final Uri mPackage;
	private final Uri mImageUri;
	private Uri mPreviewUri;

	private PuzzleScheme mPuzzleScheme;
	private PuzzleState mPuzzleState;

	public Puzzle(NorsaTia norsaTia, PuzzleScheme scheme,
			PuzzleState puzzleState, RadioDifficultyLevel diffLevel) {
		this.norsaTia = norsaTia;
		// The package is taken from the path of the NorsaTia's parent.
		mPackage = norsaTia.getParent().getPath();
		mImageUri = norsaTia.getImage();
		mPreviewUri = norsaTia.getPreview();
		mPuzzleScheme = scheme;
		mPuzzleState = puzzleState;
		mLevel = diffLevel;
	}

	/**
	 * Does nothing without a context. Points are added for each level whose resource size array
	 * matches x and y. The weights are BEGINNER 1, ADVANCED 2, PROFESSIONAL 4 and MASTER 8,
	 * doubled with rotation, so ADVANCED with rotation gives 4. When the manager is null the
	 * points are skipped.
	 */
	public void addScores(int x, int y, boolean isRotate) {
		Context context = norsaTia.getContext();
		if (context != null) {
			int diff = 0;
			for (RadioDifficultyLevel curLevel : new RadioDifficultyLevel[] { RadioDifficultyLevel.BEGINNER,
					RadioDifficultyLevel.ADVANCED,
					RadioDifficultyLevel.MASTER,
					RadioDifficultyLevel.PROFESSIONAL }) {
				int sizeId = PuzzleUtils.findLevelSize(curLevel);
				int[] sizes = context.getResources().getIntArray(sizeId);
				if (sizes[0] == x && sizes[1] == y) {
					if (curLevel == RadioDifficultyLevel.BEGINNER) {
						diff = 1;
					} else if (curLevel == RadioDifficultyLevel.ADVANCED) {
						diff = 2;
					} else if (curLevel == RadioDifficultyLevel.PROFESSIONAL) {
						diff = 4;
					} else if (curLevel == RadioDifficultyLevel.MASTER) {
						diff = 8;
					}
					if (isRotate)
						diff *=2;
						
					if (GlobalGameSettings.ACHIEVE_MANAGER!=null)
					GlobalGameSettings.ACHIEVE_MANAGER.addPuzzleScoresToManager(diff);
				}
			}
		}
	}

	/**
	 * Records completion on NorsaTia before awarding points. Both steps use the grid width, the
	 * grid height and the rotation flag.
	 */
	public void complite() {
		int x = mPuzzleScheme.getWidth();
		int y = mPuzzleScheme.getHeight();
		boolean isRotate = mPuzzleState.isRotation();
		norsaTia.complite(x, y, isRotate);
		addScores(x,y,isRotate);
	}

	public RadioDifficultyLevel getDiffLevel() {
		return mLevel;
	}

	/**
	 * Depends on the grid width, grid height and rotation flag as well as the NorsaTia.
	 */
	public String getHashDescription() {
		return PuzzleUtils.getHashDescription(norsaTia,
				mPuzzleScheme.getWidth(), mPuzzleScheme.getHeight(),
				mPuzzleState.isRotation());
	}

	public String getImageName() {
		return mImageUri.getPath();
	}

	public Uri getImageUri() {
		return mImageUri;
	}

	public Uri getPackage() {
		return mPackage;
	}

	public String getPreviewName() {
		return (mPreviewUri != null) ? mPreviewUri.getPath() : mImageUri
				.getPath();
	}

	public Uri getPreviewUri() {
		return (mPreviewUri != null) ? mPreviewUri : mImageUri;
	}

	public NorsaTia getNorsaTia() {
		return norsaTia;
	}

	public PuzzleScheme getPuzzleScheme() {
		return mPuzzleScheme;
	}

	public PuzzleState getPuzzleState() {
		return mPuzzleState;
	}

	public void setPreviewUri(Uri previewUri) {
		this.mPreviewUri = previewUri;
	}

	public void setPuzzleScheme(PuzzleScheme puzzleScheme) {
		this.mPuzzleScheme = puzzleScheme;
	}

	public void setPuzzleState(PuzzleState puzzleState) {
		this.mPuzzleState = puzzleState;
	}

}
