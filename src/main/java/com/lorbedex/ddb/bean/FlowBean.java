/*
 * Builds a flow item from a JsonHelper.JsonNode: the constructor copies three text fields, then
 * wraps the optional button and view sub-nodes in FunctionEntry objects held by the inner classes
 * Buttonin and Viewin. Either wrapper is null when its sub-node is absent, so callers must check
 * the results of getBtin and getViewin.
 */
package com.lorbedex.ddb.bean;

import com.lorbedex.ddb.util.FunctionEntry;
import com.lorbedex.ddb.util.JsonHelper;

public class FlowBean {
	private String status;
	private String name;
	private String statustext;
	private Buttonin btin ;
	private Viewin viewin;

	/**
	 * Any exception from JsonHelper or FunctionEntry propagates out of the constructor, so a
	 * malformed node yields no FlowBean at all.
	 */
	public FlowBean(JsonHelper.JsonNode node) throws Exception{
		status=node.toString("status","");
		name=node.toString("name","");
		statustext=node.toString("statustext","");
		if (node.byPath("button",true)!=null) {
			btin = new Buttonin();
			FunctionEntry fe=new FunctionEntry(node.byPath("button",true));
			btin.caption=fe.getCaption();
			btin.entry=fe;
		}else {
			btin = null;
		}
		if (node.byPath("view",true)!=null) {
			viewin = new Viewin();
			FunctionEntry fe=new FunctionEntry(node.byPath("view",true));
			viewin.caption=fe.getCaption();
			viewin.entry=fe;
			viewin.params=fe.getParams();
		}else {
			viewin = null;
		}
	}

	/**
	 * Buttonin and Viewin expose getters only; the enclosing class assigns their private fields
	 * directly, which Java permits, so in this file only the constructor fills them.
	 */
	public class Buttonin{
		private FunctionEntry entry;
		private String caption;

		public FunctionEntry getEntry() {
			return entry;
		}

		public String getCaption() {
			return caption;
		}
	}
	public class Viewin{
		private FunctionEntry entry;
		private String caption;
		private JsonHelper.JsonNode params;

		public FunctionEntry getEntry() {
			return entry;
		}

		public String getCaption() {
			return caption;
		}

		public JsonHelper.JsonNode getParams() {
			return params;
		}
	}

	public Buttonin getBtin() {
		return btin;
	}

	public void setBtin(Buttonin btin) {
		this.btin = btin;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Viewin getViewin() {
		return viewin;
	}

	public void setViewin(Viewin viewin) {
		this.viewin = viewin;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatustext() {
		return statustext;
	}

	public void setStatustext(String statustext) {
		this.statustext = statustext;
	}
}
