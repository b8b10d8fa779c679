package com.zallalio.periodtracker.entity;

/**
 * One row of DIARY: the symptom and mood codes ("1,3,5") and the note of one yyyy-MM-dd day.
 */
public class Diary {
    public long id;
    public String symptom;
    public String mood;
    public String diaryContent;
    public String diaryDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setDiaryContent(String diaryContent) {
        this.diaryContent = diaryContent;
    }

    public String getDiaryDate() {
        return diaryDate;
    }

    public void setDiaryDate(String diaryDate) {
        this.diaryDate = diaryDate;
    }
}
