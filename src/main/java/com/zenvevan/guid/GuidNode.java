/*
 * Holds one parsed command: its GuidConst command id and the comma-separated arguments that
 * followed its name.
 */
package com.zenvevan.guid;

public class GuidNode {
	public int command;
	public String[] parameters;
	
	public GuidNode(int command,String[] parameters){
		this.command = command;
		this.parameters = parameters;
	}
}
