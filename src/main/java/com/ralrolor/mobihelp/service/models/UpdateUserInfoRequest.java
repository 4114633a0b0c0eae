/*
 * Holds an email and a name for a user info update, each read and written under the field names
 * "email" and "name" by annotation-driven mapping; both stay null until set.
 */
package com.ralrolor.mobihelp.service.models;

import com.ralrolor.mobihelp.util.annotation.ApiGetter;
import com.ralrolor.mobihelp.util.annotation.ApiModel;
import com.ralrolor.mobihelp.util.annotation.ApiSetter;

@ApiModel(modelName = "UpdateUserInfoRequest")
public class UpdateUserInfoRequest implements Request
{
    private String email;
    private String name;

    public UpdateUserInfoRequest()
    {
    }

    @ApiSetter(fieldName = "email")
    public void setEmail(String email)
    {
        this.email = email;
    }

    @ApiGetter(fieldName = "email")
    public String getEmail()
    {
        return email;
    }

    @ApiGetter(fieldName = "name")
    public String getName()
    {
        return name;
    }

    @ApiSetter(fieldName = "name")
    public void setName(String value)
    {
        name = value;
    }
}
