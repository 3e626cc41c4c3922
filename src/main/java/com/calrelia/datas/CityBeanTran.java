/*
 * A mutable pair that holds a name and a translated-name string, with no checks on either field;
 * the no-arg constructor leaves both null until the setters run.
 */
package com.calrelia.datas;

/**
 * 城市
 *
 */
public class CityBeanTran {
    private String name;
    private String tranName;

    
    public CityBeanTran(){
    	
    }
        
    public CityBeanTran(String name, String tranName){
        this.name = name;
        this.tranName = tranName;
    }
    
    public String getName() {
		return name;
	}

	public String getTranName() {
		return tranName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTranName(String tranName) {
		this.tranName = tranName;
	}


   
}
