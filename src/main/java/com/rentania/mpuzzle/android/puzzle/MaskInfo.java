package com.rentania.mpuzzle.android.puzzle;

import java.io.Serializable;

/**
 * A puzzle mask as stored in the mask_info table (TableMaskInfo): path is where the archive is
 * fetched from, localPath where it was unpacked (null until the download finishes).
 */
public class MaskInfo implements Serializable {
	private Integer id;
	private String complexity;
	private String path;
	private String localPath;
	private Integer columns;
	private Integer rows;
	private Long updatedAt;

	public Integer getId() { return id; }
	public void setId(Integer id) { this.id = id; }
	public String getComplexity() { return complexity; }
	public void setComplexity(String complexity) { this.complexity = complexity; }
	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }
	public String getLocalPath() { return localPath; }
	public void setLocalPath(String localPath) { this.localPath = localPath; }
	public Integer getColumns() { return columns; }
	public void setColumns(Integer columns) { this.columns = columns; }
	public Integer getRows() { return rows; }
	public void setRows(Integer rows) { this.rows = rows; }
	public Long getUpdatedAt() { return updatedAt; }
	public void setUpdatedAt(Long updatedAt) { this.updatedAt = updatedAt; }
}
