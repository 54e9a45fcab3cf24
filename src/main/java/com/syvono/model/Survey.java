/*
 * Holds a survey record as a string id and a string value, each stored and returned exactly as
 * given.
 */
package com.syvono.model;

public class Survey
{
	private String surveyId;
	private String survey;

	public String getSurveyId()
	{
		return surveyId;
	}

	public void setSurveyId(String surveyId)
	{
		this.surveyId=surveyId;
	}

	public String getSurvey()
	{
		return survey;
	}

	public void setSurvey(String survey)
	{
		this.survey=survey;
	}

}
