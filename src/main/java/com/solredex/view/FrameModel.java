/*
 * Pairs a frame's path with a flag for whether it is available.
 */
package com.solredex.view;

public class FrameModel {
	
	public String FramePath;
	public Boolean IsAvailable;
	
	public FrameModel(String path , Boolean availble)
	{
		this.FramePath = path;
		this.IsAvailable = availble;
	}
}
