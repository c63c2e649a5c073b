/*
 * Downloads a shared puzzle's tar archive and then, in makePostProcessing, unpacks it into the
 * puzzle's local folder. It deletes the archive, registers the icon and image as a new puzzle in
 * the community package, and binds the result to the SoPuzzle. It then saves the puzzle through
 * DBPackageInfo and announces the change through SoDataHolder before the base post-processing
 * runs.
 */
package com.rentania.mpuzzle.android.social.downloader;

import com.rentania.mpuzzle.android.api.SoDataHolder;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.social.objects.PuzzlePathsKt;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.LocalPackages;
import com.rentania.utils.PuzzleUtils;
import com.rentania.utils.downloader.DownloadItem;
import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FeedDownloadItem extends DownloadItem{
	
	private SoPuzzle mPuzzle;
	
	public FeedDownloadItem(SoPuzzle puzzle){
		// The puzzle identifier is the item id that FeedDownloader later uses to find this item.
		super(PuzzlePathsKt.getTarPath(puzzle), PuzzlePathsKt.getTarLocalPath(puzzle), puzzle.getIdentifier());
		mPuzzle = puzzle;
	}
	
	public SoPuzzle getPuzzle(){
		return mPuzzle;
	}
	
	@Override
	protected void makePostProcessing() throws Exception
	{
		TarInputStream tis = new TarInputStream(new FileInputStream(mDestinationPath));
		String destDir = PuzzlePathsKt.getPuzzleLocalPath(mPuzzle);
		try {
			TarEntry tarEntry = tis.getNextEntry();
			// The canonical base path is compared against each entry's canonical target path, so
			// entries using ".." or absolute paths are rejected before anything is written.
			String basePath = new File(destDir).getCanonicalPath();
			while (tarEntry != null) {
				String entryName = tarEntry.getName();
				File destFile = new File(destDir, entryName);
				if (!isInside(basePath, destFile)) {
					throw new IOException("Tar entry is outside of the target dir: " + entryName);
				}
				if(!tarEntry.isDirectory()){
					FileOutputStream fos = new FileOutputStream(destFile);
					try {
						tis.copyEntryContents(fos);
					} finally {
						fos.close();
					}
				}else{
					// Entries are handled in archive order, so a file entry only succeeds if its
					// parent directory already exists or was created by an earlier directory
					// entry.
					destFile.mkdir();
				}
				tarEntry = tis.getNextEntry();
			}
		} finally {
			tis.close();
		}
	    // The archive is deleted only after the unpacking loop finishes; an exception thrown
	    // during unpacking leaves it in place.
	    new File(mDestinationPath).delete();
		
	    // Binding the newly created local puzzle before saving gives the row positive local ids,
	    // so it is stored as a linked, downloaded puzzle.
	    NorsaTia info = addNewPuzzleToCommunityPackage(new File(destDir));
		mPuzzle.bind(info);
		ArrayList<SoPuzzle> list = new ArrayList<SoPuzzle>();
	    list.add(mPuzzle);
	    DBPackageInfo.getInstance().saveSoPuzzles(list);
	    SoDataHolder.soPuzzleChanged(mPuzzle, SoDataHolder.Action.updated);
	    super.makePostProcessing();
	}
	
	private static boolean isInside(String basePath, File file) throws IOException {
		String path = file.getCanonicalPath();
		// Appending the separator stops sibling prefixes from matching; with base /a/b, the path
		// /a/bc fails, while /a/b/c and /a/b itself pass.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return path.equals(basePath) || path.startsWith(prefix);
	}
	
	private NorsaTia addNewPuzzleToCommunityPackage(File puzzleFolder){
		// The icon and image are chosen by file name from the folder's listing, which also
		// includes the files just unpacked.
		String puzzleIconFileName = PuzzleUtils.findIcon(puzzleFolder.list());
		String puzzleImageFileName = PuzzleUtils.findImage(puzzleFolder.list());
		
		File iconFile = new File(puzzleFolder, puzzleIconFileName);
		File imageFile = new File(puzzleFolder, puzzleImageFileName);
		return LocalPackages.addNewSocialPuzzle(DBPackageInfo.getInstance().getCommunityPackageInfo(), iconFile, imageFile,
				mPuzzle.getPuzzleLocalIdentifier());
	}
}
