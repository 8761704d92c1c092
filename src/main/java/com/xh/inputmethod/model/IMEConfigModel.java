/*
 * Holds three input-method settings: keyboard type (default -1), initial candidate count (default
 * 5) and whether suggestions are on (default true). An instance is made either through the nested
 * Builder, whose build passes the builder to the public constructor, or by calling that
 * constructor directly, and the setters can change the fields later. Builder keeps its own copies
 * of the same three defaults, so a builder with no setter calls yields those defaults.
 */
package com.xh.inputmethod.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 自定义输入法配置类
 */

public class IMEConfigModel {
	/**
	 键盘类型，默认-1
	 */
	int keyboardType = -1;

	public int getKeyboardType() {
		return keyboardType;
	}

	public int getCandidatesCount() {
		return candidatesCount;
	}

	/**
	 初始候选词数，默认5
	 */
	int candidatesCount = 5;

	/**
	 是否需要联想功能 默认true
	 */
	boolean needSuggestion = true;

	/**
	 * Key strings equal to the field names needSuggestion and candidatesCount; no such constant
	 * exists for keyboardType.
	 */
	public static final String NEED_SUGGESTION = "needSuggestion";

	public static final String CANDIDATES_COUNT = "candidatesCount";

	public boolean isNeedSuggestion() {
		return needSuggestion;
	}

	/**
	 * Mutable collector whose setters return the same builder, so calls can be chained before
	 * build.
	 */
	public static final class Builder{
		int keyboardType = -1;
		int candidatesCount = 5;
		boolean needSuggestion = true;

		public Builder setKeyboardType(int keyboardType) {
			this.keyboardType = keyboardType;
			return this;
		}


		public Builder setCandidatesCount(int candidatesCount) {
			this.candidatesCount = candidatesCount;
			return this;
		}

		public Builder setNeedSuggestion(boolean needSuggestion){
			this.needSuggestion = needSuggestion;
			return this;
		}

		/**
		 * Each call creates a new model from the builder's current values; AppMethodBeat.i and o
		 * bracket it as Matrix trace marks.
		 */
		public IMEConfigModel build(){
			AppMethodBeat.i(44011);
			IMEConfigModel model = new IMEConfigModel(this);
			AppMethodBeat.o(44011);
			return model;
		}

	}

	public void setKeyboardType(int keyboardType) {
		this.keyboardType = keyboardType;
	}

	public void setCandidatesCount(int candidatesCount) {
		this.candidatesCount = candidatesCount;
	}

	public void setNeedSuggestion(boolean needSuggestion) {
		this.needSuggestion = needSuggestion;
	}

	/**
	 * Copies the three values once and keeps no reference, so later builder changes do not reach
	 * this model; a null builder throws NullPointerException.
	 */
	public IMEConfigModel(Builder builder){
		this.candidatesCount = builder.candidatesCount;
		this.keyboardType = builder.keyboardType;
		this.needSuggestion = builder.needSuggestion;
	}

	@Override
	public String toString() {
		AppMethodBeat.i(44019);
		String str = "QTConfigModel{" +
				"keyboardType=" + keyboardType +
				", candidatesCount=" + candidatesCount +
				", needSuggestion=" + needSuggestion +
				'}';
		AppMethodBeat.o(44019);
		return str;
	}
}
