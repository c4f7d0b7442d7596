/*
 * Hospital record with getters only; no method here assigns any field, including those of the
 * nested Hisno.
 */
package com.lorbedex.ddb.bean;

public class Hospital {
	private Hisno hisno;
	private String spell;
	/**
	 * Boxed Boolean, so it can be null, and unboxing it in a condition then throws
	 * NullPointerException.
	 */
	private Boolean enabled;
	private String name;
	private String area;
	private String id;

	public Hisno getHisno() {
		return hisno;
	}

	public String getSpell() {
		return spell;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public String getName() {
		return name;
	}

	public String getArea() {
		return area;
	}

	public String getId() {
		return id;
	}

	public class Hisno{
		private String rule;
		private String errhint;

		public String getRule() {
			return rule;
		}

		public String getErrhint() {
			return errhint;
		}
	}
}
