/*
 * A named set of programs that caches the latest program end time when it is built; its natural
 * ordering sorts groups by that time, latest first.
 */
package com.SoldeVex.widget.epg.model;

import java.util.List;

public class ChannelGroup implements Comparable {
	String name;
	List<Program> programs;
	/**
	 * Computed once in the constructor; later changes to the programs list do not update it.
	 */
	Long latestEnd;
	
	public ChannelGroup(String name, List<Program> programs) {
		this.name = name;
		this.programs = programs;
		this.latestEnd = computeLatestEnd();
	}
	
	/**
	 * An empty list gives 0; end times 100, 250 and 180 give 250.
	 */
	private Long computeLatestEnd() {
		Long latestEnd = 0L;
		for(int p=0; p<programs.size(); p++){
			if(programs.get(p).getEndTime() > latestEnd){
				latestEnd = programs.get(p).getEndTime();
			}
		}
		return latestEnd;
	}
	
	@Override
    public int compareTo(Object o) {
        return compareByEndTime((ChannelGroup) o);
    }
	
	public int compareByEndTime(ChannelGroup g) {
		// The argument is compared against this, which reverses the order: a group ending at 250
		// sorts before one ending at 100.
		return g.getLatestEnd().compareTo(this.getLatestEnd());
	}
	
	public Long getLatestEnd() {
		return latestEnd;
	}
	
	public String getName() {
		return name;
	}
	
	public List<Program> getPrograms() {
		return programs;
	}
}
