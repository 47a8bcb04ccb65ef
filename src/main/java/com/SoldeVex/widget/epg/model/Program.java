/*
 * Metadata for one program, set only through the constructor. Its natural ordering sorts by end
 * time, latest first, in the same way as ChannelGroup.
 */
package com.SoldeVex.widget.epg.model;

public class Program implements Comparable {
	private int index = 0;
	private String title = null;
	private String subtitle = null;
	private String summary = null;
	private String description = null;
	private String imagePath = null;
	private long startTime = 0;
	/**
	 * Boxed so compareByEndTime can call Long.compareTo; the constructor autoboxes a primitive, so
	 * this is never null after construction.
	 */
	private Long endTime = 0L;
	/**
	 * Stored as given and not derived from the start and end times; ImageAdapter formats it for
	 * display.
	 */
	private long duration = 0;
	
	public Program(int index, String title, String subtitle, String summary, 
		String description, long startTime, long endTime, long duration, String imagePath) {
		this.index = index;
		this.title = title;
		this.subtitle = subtitle;
		this.summary = summary;
		this.description = description;
		this.startTime = startTime;
		this.endTime = endTime;
		this.duration = duration;
		this.imagePath = imagePath;
	}
	
	@Override
    public int compareTo(Object o) {
        return compareByEndTime((Program) o);
    }
	
	public int compareByEndTime(Program p) {
		// With end times 300 and 200, the program ending at 300 compares as smaller and sorts
		// first.
		return p.getEndTime().compareTo(this.getEndTime());
	}
	
	public String getImagePath(){
		return imagePath;
	}
	
	public String getTitle(){
		return title;
	}
	
	public Long getEndTime() {
		return endTime;
	}
	
	public String getSummary(){
		return summary;
	}

    public long getDuration() {
        return duration;
    }
}
