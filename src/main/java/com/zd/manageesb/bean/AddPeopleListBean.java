/*
 * Request body pairing a token with a list of employee entries. Gson writes each field under its
 * @SerializedName key, so the list goes out as "EmployeeList", an array of objects that each hold
 * one "empid".
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddPeopleListBean {

    @SerializedName("token")
    public String token;
    @SerializedName("EmployeeList")
    public List<EmployeeList> employeeLists;

    public List<EmployeeList> getEmployeeLists() {
        return employeeLists;
    }

    public void setEmployeeLists(List<EmployeeList> employeeLists) {
        this.employeeLists = employeeLists;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class EmployeeList {

        /**
         * Integer rather than int, so an entry can carry no id at all instead of defaulting to 0.
         */
        @SerializedName("empid")
        public Integer empid;

        public Integer getEmpid() {
            return empid;
        }

        public void setEmpid(Integer empid) {
            this.empid = empid;
        }
    }
}
