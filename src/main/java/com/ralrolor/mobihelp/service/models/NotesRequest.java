/*
 * Plain data holder for a note request: ticket id, note text, attachment file path, a local note
 * id and free-form JSON custom data, each read and written through accessors tagged with the field
 * name used by annotation-driven mapping. Nothing is validated here, so every field except the
 * local note id stays null until set.
 */
package com.ralrolor.mobihelp.service.models;

import com.ralrolor.mobihelp.util.annotation.ApiGetter;
import com.ralrolor.mobihelp.util.annotation.ApiModel;
import com.ralrolor.mobihelp.util.annotation.ApiSetter;

import org.json.JSONObject;

@ApiModel(modelName = "NotesRequest")
public class NotesRequest implements com.ralrolor.mobihelp.service.models.Request
{
    private String ticketId;
    private String attachmentFilePath;
    private String text;
    /**
     * Only field with a non-null default, so getLocalNoteId never returns null unless a caller
     * sets null explicitly.
     */
    private String localNoteId = "";
    private JSONObject customData;

    public NotesRequest()
    {
    }

    /**
     * The mapped name is "localNoteid" with a lowercase final letter, unlike the property name;
     * getLocalNoteId uses the same spelling, and data keyed "localNoteId" would not match either
     * accessor.
     */
    @ApiSetter(fieldName = "localNoteid")
    public void setLocalNoteId(String localNoteId) {
        this.localNoteId = localNoteId;
    }

    @ApiGetter(fieldName = "ticketId")
    public String getTicketId() {
        return ticketId;
    }

    @ApiGetter(fieldName = "attachmentFilePath")
    public String getAttachmentFilePath() {
        return attachmentFilePath;
    }

    @ApiGetter(fieldName = "localNoteid")
    public String getLocalNoteId() {
        return localNoteId;
    }

    @ApiGetter(fieldName = "text")
    public String getText() {
        return text;
    }

    @ApiSetter(fieldName = "ticketId")
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @ApiSetter(fieldName = "text")
    public void setText(String text) {
        this.text = text;
    }

    @ApiSetter(fieldName = "attachmentFilePath")
    public void setAttachmentFilePath(String attachmentFilePath) {
        this.attachmentFilePath = attachmentFilePath;
    }

    @ApiGetter(fieldName = "customData")
    public JSONObject getCustomData() {
        return customData;
    }

    /**
     * The caller's JSONObject is stored by reference, so later changes to it show through
     * getCustomData.
     */
    @ApiSetter(fieldName = "customData")
    public void setCustomData(JSONObject customData) {
        this.customData = customData;
    }

}
