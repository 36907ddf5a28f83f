/*
 * Provides the app's static gateway to the sales server and to local settings: it authenticates
 * the device, loads lookup lists (zones, routes, clients, categories, products, payment and
 * invoice types, collections), sends sales, collections, check-ins, points and photos, and reads
 * or writes many flags in the private "PrefsFile" preferences. Most loaders look at workMode first
 * and read the local SfmaDatabaseHelper when it is "0"; otherwise they build a query URL and parse
 * the plain-text reply. Replies are split with splitString into records on "@@" and fields on
 * "&&", and id and name are usually fields 0 and 1. These records become parallel name and code
 * arrays inside a LookupTable. Static state is shared by every call: deviceId, serverHost and
 * serverBaseUrl must be set before the network methods run, because they are pasted into every
 * URL.
 */
package com.zalnero.form.GPS;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalnero.form.Classes.PaymentTypeRecord;
import com.zalnero.form.Classes.ClientItem;
import com.zalnero.form.Classes.ConfigRecord;
import com.zalnero.form.Classes.CreditRecord;
import com.zalnero.form.Classes.ReceivableRecord;
import com.zalnero.form.Classes.LookupTable;
import com.zalnero.form.Classes.RouteRecord;
import com.zalnero.form.Classes.ProductRecord;
import com.zalnero.form.Classes.SfmaDatabaseHelper;
import com.zalnero.form.Classes.TypeRecord;
import com.zalnero.form.Classes.ZoneRecord;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Only static members, so all callers share the same host, mode and device id; concurrent callers
 * see each other's changes to these fields.
 */
public final class ServerApi {
	
	/**
	 * Set to 1 in the static block below and returned by getStatusSuccess; the numeric status
	 * codes used by authenticate, createPoint and checkIn follow the same 1 = accepted and 2 =
	 * rejected pattern.
	 */
	public static int statusOk;
	public static int statusError;
	/**
	 * Filled by fetchDeviceId and appended to most query URLs; while it is still "" the server
	 * receives an empty id.
	 */
	public static String deviceId="";
	/**
	 * Compared with "0" by every local-or-remote loader, where "0" means read from the local
	 * database. It has no default, so it must be assigned before any loader runs, or the equals
	 * call throws NullPointerException.
	 */
	public static String workMode;
	
	/**
	 * Base for the legacy endpoints (authenticate, createPoint, checkIn, form heads and body,
	 * ping, form statistics and photo upload), which add "?Command=..." directly after it. Nothing
	 * in this class assigns it beyond "", so the caller has to set it.
	 */
	public static String serverBaseUrl ="";
	
	/**
	 * Host part used by getApiUrl; saveServerUrl updates it together with the stored preference.
	 */
	public static String serverHost;
	
	/**
	 * Evaluated once when the class loads, from whatever serverHost holds at that moment; later
	 * changes to serverHost do not rebuild it.
	 */
	public static String communicationUrl= "http://"+serverHost+"/Communication2/";

	
	static {
		statusOk = 1;
		statusError = 2;
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Get the device id
	
	public static String fetchDeviceId(Context context) {
		
		// Caches the id in the static field so that later URL builders can use it without a
		// Context. TelephonyManager.getDeviceId needs the phone-state permission on Android.
		deviceId = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		
		return deviceId;
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Authenticate the device against the server (up to four tries)
	//	REMARKS
	//	Returns 1 if accepted, 2 if rejected and -2 if there was no answer
	
	public static int authenticate(String deviceId){
		 int status = -2;
		 for(int j=0;j<=3;j++)
		 {
		 try{
			 // The parameter, not the static deviceId field, goes into the URL, so callers can
			 // authenticate an id before storing it.
			 String auxUrl = serverBaseUrl + "?Authenticate=" + deviceId;
			 HttpHelper httpHelper = new HttpHelper(auxUrl);
			  
			 String content = httpHelper.getResponseLongTimeout();
			 if (content != null) {
			 		// Trimmed before comparing so that trailing whitespace or a newline from the
			 		// server still counts as acceptance.
			 		if (content.trim().compareTo("OK") == 0) {
			  			status = 1;
			  		} 
			  		else {
			  			status = 2;
			  		}
			  	break;
			  }
		  }catch(Exception e){
			  Log.d("error", e.getMessage());
		  }
		 }

		  return status;
	}

	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Create a point
	
	public static int createPoint(String pointName, String pointDesc, String pointPosition) {
		
		int status = 1;
		
		String[] geoPoints = ServerApi.splitString(pointPosition, ",");
		
		// Only the first three coordinates are forwarded, and they are not URL-encoded. For
		// example, "10.5,-66.9,12,extra" becomes "10.5,-66.9,12".
		String parameters = geoPoints[0] + "," + geoPoints[1] + "," + geoPoints[2];
		// Name and description are encoded with Uri.encode, so spaces and '&' in user text cannot
		// break the query string.
		parameters += "&Nombre=" + Uri.encode(pointName) + "&Descripcion=" + Uri.encode(pointDesc);
		
		String auxUrl = serverBaseUrl + "?CrearPunto=" + parameters;
		
		HttpHelper httpHelper = new HttpHelper(auxUrl);
		
			String content = httpHelper.getResponseLongTimeout();
			
			if (content != null) {
				
				if (content.trim().compareTo("OK") != 0) {
					// A reply starting with an HTML doctype is treated the same as no reply (3),
					// not as a rejection, because it is a page rather than the plain "OK" the
					// endpoint sends.
					if (content.startsWith("<!DOCTYPE")) {
						status = 3;
					}
					else
					{
						status = 2;
					}
				}
			}
			
			else {
				status = 3;
			}
		
		return status;
		
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Cargar las zonas
	
	public static LookupTable loadZones(SfmaDatabaseHelper database) {

		Vector<String> zoneNameVector = new Vector<String>();
		Vector<Integer> zoneIdVector = new Vector<Integer>();
		
		
		// Offline mode: zones come straight from the local database, and any exception stops the
		// loop while keeping the entries read so far.
		if((ServerApi.workMode.equals("0")))
		{
			int zoneId;
			try
			{
				List<ZoneRecord> zone= database.getZonas();
				for(ZoneRecord zoneRecord:zone)
				{
					zoneId=zoneRecord.getZoneId();
					zoneNameVector.addElement(zoneRecord.getZoneName());
					zoneIdVector.addElement(zoneId);
				}
				
			}
			catch(Exception ex)
			{
				zoneNameVector.addElement("Error Recuperando");
			}
		}
		else
		{

			
			// Online mode uses getApiUrl, so serverHost must already be set.
			String auxUrl = getApiUrl()+ "WServicePhoneAnd.aspx?GetSCMZonas=" + deviceId;
			
			HttpHelper httpHelper = new HttpHelper(auxUrl);
			
			String content = httpHelper.getResponseLongTimeout();
			if (content != null) {
				
				try
				{
					if(!content.startsWith("Error"))
					{
		
						// Reply format is id&&name records joined by "@@". For example,
						// "3&&Centro@@7&&Norte@@" yields names [Centro, Norte] and codes [3, 7];
						// the trailing empty piece is skipped by the blank check below.
						String[] zoneStrings = ServerApi.splitString(content, "@@");
						
		
						if (zoneStrings != null) {
							
							String[] fields;
							
							for (int i=0; i<zoneStrings.length; i++) {
								
								// splitString always keeps the final piece even when it is empty,
								// so blank records must be filtered here before field access.
								if (zoneStrings[i].trim().compareTo("") != 0) {
										
									fields = ServerApi.splitString(zoneStrings[i], "&&");
									if (fields != null) {
										// A record without a "&&" field or with a non-numeric id
										// throws here. The catch then appends the error label, and
										// the zones parsed before it stay in the result.
										zoneNameVector.addElement(fields[1]);
										zoneIdVector.addElement(Integer.valueOf(fields[0]));
									}
									
								}
		
							}
												
						}

					} 
					else {
						if (content.startsWith("<!DOCTYPE")) {
							zoneNameVector.addElement("No se posee conexi\u00f3n");
							zoneIdVector.addElement(Integer.valueOf("-1"));
						}
					}
					
				}
				catch(Exception e)
				{
					zoneNameVector.addElement("Error Recuperando");
					
				}

			}
			else {
				// No reply from the server: a single pseudo-entry with code -1 is returned, which
				// callers can test for to detect the missing connection.
				if (content == null) {
					try
					{
						zoneNameVector.addElement("No se posee conexi\u00f3n");
						zoneIdVector.addElement(Integer.valueOf("-1"));
						
					}
					catch(Exception e)
					{
						zoneNameVector.addElement("Error Recuperando");
					}
				}
			}
			
		}
		
		String[] zoneNames = new String[zoneNameVector.size()];
		zoneNameVector.copyInto(zoneNames);
		
		Integer[] zoneIds = new Integer[zoneIdVector.size()];
		zoneIdVector.copyInto(zoneIds);
		
		LookupTable zones = new LookupTable();
		zones.setNames(zoneNames);
		zones.setCodes(zoneIds);
		
		return zones;
		
	}
	
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Cargar las Rutas
	
	public static LookupTable loadRoutes(SfmaDatabaseHelper database, int zoneID) {
	
		Vector<String> routeNameVector = new Vector<String>();
		Vector<Integer> routeIdVector = new Vector<Integer>();
		
		if((ServerApi.workMode.equals("0")))
		{
			int routeId;
			try
			{
				List<RouteRecord> route= database.getRutasByZona(zoneID);
				for(RouteRecord routeRecord:route)
				{
					routeId=routeRecord.getRouteId();
					routeNameVector.addElement(routeRecord.getRouteName());
					routeIdVector.addElement(routeId);
				}
				
			}
			catch(Exception ex)
			{
				routeNameVector.addElement("Error Recuperando");
			}
		}
		else
		{
		
		// zoneID is sent as a plain integer, so no encoding is needed.
		String auxUrl = getApiUrl()+ "WServicePhoneAnd.aspx?GetSCMRutas=" + deviceId+"&IDZona="+zoneID;
		
		HttpHelper httpHelper = new HttpHelper(auxUrl);
		
		String content = httpHelper.getResponseLongTimeout();
		
		if (content != null) {
			
			try
			{
				if(!content.startsWith("Error"))
				{
	
					// Records are id&&name joined by "@@", and field 0 must parse as an Integer
					// for each record.
					String[] routeStrings = ServerApi.splitString(content, "@@");
					
	
					if (routeStrings != null) {
						
						String[] fields;
						
						for (int i=0; i<routeStrings.length; i++) {
							
							if (routeStrings[i].trim().compareTo("") != 0) {
									
								fields = ServerApi.splitString(routeStrings[i], "&&");
								if (fields != null) {
									routeNameVector.addElement(fields[1]);
									routeIdVector.addElement(Integer.valueOf(fields[0]));
								}
								
							}
	
						}
											
					}
					

				} 
				else {
					if (content.startsWith("<!DOCTYPE")) {
						routeNameVector.addElement("No se posee conexi\u00f3n");
						routeIdVector.addElement(Integer.valueOf("-1"));
					}
					
				}

				
			}
			catch(Exception e)
			{
				routeNameVector.addElement("Error Recuperando");
				
			}

		}
		else {
			// A null reply gives one "No se posee conexión" entry with code -1, the same marker
			// loadZones uses.
			if (content == null) {
				try
				{
					routeNameVector.addElement("No se posee conexi\u00f3n");
					routeIdVector.addElement(Integer.valueOf("-1"));
				}
				catch(Exception e)
				{
					routeNameVector.addElement("Error Recuperando");
				}
			}
		}
		
		}

		
		String[] routeNames = new String[routeNameVector.size()];
		routeNameVector.copyInto(routeNames);
		
		Integer[] routeIds = new Integer[routeIdVector.size()];
		routeIdVector.copyInto(routeIds);
		
		LookupTable routes = new LookupTable();
		routes.setNames(routeNames);
		routes.setCodes(routeIds);
		
		return routes;
		
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Cargar los clientes
	
	public static Vector loadClients(SfmaDatabaseHelper database, int zoneID,int routeID) {
		
			Vector<ConfigRecord> clientsVector = new Vector<ConfigRecord>();
			ConfigRecord cfgNew = new ConfigRecord((byte) 0);
	
			if((ServerApi.workMode.equals("0")))
			{
				try
				{
					// Offline records are returned as the database built them, without the field
					// mapping used for server replies below.
					List<ConfigRecord> clients= database.getClientes(zoneID,routeID);
					for(ConfigRecord clientRecord:clients)
					{
						clientsVector.add(clientRecord);
					}
					
				}
				catch(Exception ex)
				{
				}
			}
			else
			{
				
				String auxUrl = getApiUrl()+"WServicePhoneAnd.aspx?GetClients=" + deviceId+"&IDZona="+zoneID+"&IDRuta="+routeID;
				HttpHelper httpHelper = new HttpHelper(auxUrl);
				
				String content = httpHelper.getResponseLongTimeout();
				
				if (content != null) {
					try
					{
						if(!content.startsWith("Error"))
						{
							// An empty reply is the only case in which the method returns null
							// rather than a Vector.
							if(content.equals(""))
							{
								clientsVector=null;
								
							}
							else
							{
								String[] clientStrings = ServerApi.splitString(content, "@@");
								if (clientStrings != null) {
									String[] fields;
									
									for (int i=0; i<clientStrings.length; i++) {
										
										if (clientStrings[i].trim().compareTo("") != 0) {
												
											fields = ServerApi.splitString(clientStrings[i], "&&");
		
											if (fields != null) {
												
												// A fresh record per client so that each entry in
												// the vector is a separate object.
												cfgNew = new ConfigRecord((byte) 0);
												
												String LimiteMin="0";
												String LimiteMax="0";
												boolean Activo=false;
												float Indice=-1;
	
												// Fields 2 to 5 are optional extras. Any missing or
												// unparsable one throws, and the defaults are then
												// restored. For example, "12&&Shop&&10.1&&-66.8" has
												// no field 4, so latitude and longitude fall back to
												// "0" and pedidoGeo to false; Indice keeps -1
												// because field 5 was never parsed.
												try
												{
													LimiteMin=fields[2];
													LimiteMax=fields[3];
													// Boolean.valueOf yields true only for "true" in any
													// letter case, so "1" or "si" become false without
													// throwing.
													Activo=Boolean.valueOf(fields[4]);
													Indice=Float.valueOf(fields[5]);
												}
												catch(Exception ex)
												{
													// Missing fields fall back to the defaults
													LimiteMax="0";
													LimiteMin="0";
													Activo=false;
												}
			
												// Fields 0 and 1 are required: a missing name or a
												// non-numeric id throws into the outer catch, which
												// appends one error record with id -1.
												cfgNew.setClientId(Integer.valueOf(fields[0]));
												cfgNew.setName(fields[1]);
												
												// The two limit fields are stored in the latitude
												// and longitude slots of the record, and field 5 is
												// stored as its credit limit.
												cfgNew.setLatitude(LimiteMin);
												cfgNew.setLongitude(LimiteMax);
												cfgNew.setPedidoGeo(Activo);
												cfgNew.setCreditLimit(Indice);
												
												clientsVector.add(cfgNew);
											}
											
										}
			
									}
									
								}
							}
							
						}
						
					}
					catch(Exception e)
					{
							// The error record has client id -1 and zeroed values, so callers can
							// spot it by id. Clients parsed before the failure stay in the vector.
							cfgNew = new ConfigRecord((byte) 0);
							cfgNew.setClientId(-1);
							cfgNew.setName("Error recuperando");
							cfgNew.setLatitude("0");
							cfgNew.setLongitude("0");
							cfgNew.setPedidoGeo(false);
							cfgNew.setCreditLimit(-1);
							
							clientsVector.add(cfgNew);
						
					}
				} 
				
			}
			return clientsVector;
			
		}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Load products from the server
	
	public static LookupTable loadProducts(SfmaDatabaseHelper database, int categId,String IdCliente) {
		
		Vector<String> productNameVector = new Vector<String>();
		Vector<Integer> productIdVector = new Vector<Integer>();
		
		if(ServerApi.workMode.equals("0"))
		{
			try
			{
				
				List<ProductRecord> productRecords= database.getProductosByCategoria(categId);
				int c=0;
				for(ProductRecord productRecord:productRecords)
				{
					c=productRecord.getProductId();
					// Example: a product named Agua with price 1.5 and code A1 becomes
					// "Agua||1.5||A1".
					productNameVector.addElement(productRecord.getName()+"||"+productRecord.getPrice()+"||"+productRecord.getCode());
					productIdVector.addElement(c);
					
				}
				
			}
			catch(Exception ex)
			{
			}
		}
		else
		{
			
		// IdCliente is appended as given, without encoding, and the category id is sent as its
		// decimal text.
		String auxUrl = getApiUrl()+ "WServicePhoneAnd.aspx?GetProducts=" + deviceId+"&IDCliente="+IdCliente+"&IDCat="+String.valueOf(categId);
		
		HttpHelper httpHelper = new HttpHelper(auxUrl);
		
		String content = httpHelper.getResponseLongTimeout();
		
		if (content != null) {
			try
			{
				// A reply starting with "Error" leaves both vectors empty, so the table has zero
				// entries rather than an error label.
				if(!content.startsWith("Error"))
				{

					String[] productStrings = ServerApi.splitString(content, "@@");
					
					
					if (productStrings != null) {
						
						String[] fields;
						for (int i=0; i<productStrings.length; i++) {
							if (productStrings[i].trim().compareTo("") != 0) {
									
								fields = ServerApi.splitString(productStrings[i], "&&");
								
								if (fields != null) {
									productNameVector.addElement(fields[1]);
									productIdVector.addElement(Integer.valueOf(fields[0]));
								}
								
							}

						}
											
					}

				} 
				
			}
			catch(Exception e)
			{
				productNameVector.addElement("Error Recuperando");
				
			}
		}
		
		}
		
		
		String[] productNames = new String[productNameVector.size()];
		productNameVector.copyInto(productNames);
		
		Integer[] productIds = new Integer[productIdVector.size()];
		productIdVector.copyInto(productIds);
		
		LookupTable products = new LookupTable();
		products.setNames(productNames);
		products.setCodes(productIds);
		
		return products;
		
	}
		
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Split a string using a separator and return an array of strings
	
	public static String[] splitString(String data, String separator) {

		String[] resp = new String[0];
		
        try {
        
        Vector<String> temp = new Vector<String>();
        
        int index = data.indexOf(separator);
        int last = 0;
        	
        while(index != -1) {
        	
        	// Skips zero-length pieces produced by a leading separator or by two separators in a
        	// row.
        	if (index > last) {
        		temp.addElement(new String(data.substring(last, index)));	
        		
        	}

	        // Advances past the whole separator so that multi-character separators like "&&" are
	        // not matched again on their second character.
	        last = index+separator.length();
	        index = data.indexOf(separator,last);
        	
        }
        
        // Adds the text after the last separator even when it is empty, which is why callers check
        // each piece for blank text.
        temp.addElement(new String(data.substring(last,data.length())));
        
            resp = new String[temp.size()];

            for (int i=0; i<temp.size(); i++) {
            	
            	resp[i] = temp.elementAt(i).toString();

            }
        
        } catch (Exception e) {
        }

		return resp;
		
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Load categories from the server
	
	public static LookupTable loadCategories(SfmaDatabaseHelper database) {
		
		Vector<String> categNameVector = new Vector<String>();
		Vector<Integer> categIdVector = new Vector<Integer>();
		
		if((ServerApi.workMode.equals("0")))
		{
			try
			{
				
				List<TypeRecord> categ= database.getCategorias();
				int c=0;
				for(TypeRecord categRecord:categ)
				{
					c=categRecord.getTypeId();
					categNameVector.addElement(categRecord.getTypeName());
					categIdVector.addElement(c);
				}
				
			}
			catch(Exception ex)
			{
			}
		}
		else
		{

		String auxUrl = getApiUrl()+ "WServicePhoneAnd.aspx?GetSCMCategories=" + deviceId;
		
		HttpHelper httpHelper = new HttpHelper(auxUrl);
		
		String content = httpHelper.getResponseLongTimeout();
		
		if (content != null) {
			try
			{
				if(!content.startsWith("Error"))
				{

					String[] categStrings = ServerApi.splitString(content, "@@");
					
					
					if (categStrings != null) {
						String[] categTemp;
						for (int i=0; i<categStrings.length; i++) {
							if (categStrings[i].trim().compareTo("") != 0) {
									
								categTemp = ServerApi.splitString(categStrings[i], "&&");
								
								if (categTemp != null) {
									categNameVector.addElement(categTemp[1]);
									categIdVector.addElement(Integer.valueOf(categTemp[0]));
								}
								
							}

						}
											
					}

				} 
				
			}
			catch(Exception e)
			{
				categNameVector.addElement("Error Recuperando");
				
			}
		}
		
		}
		
		
		String[] categories = new String[categNameVector.size()];
		categNameVector.copyInto(categories);
		
		Integer[] categIds = new Integer[categIdVector.size()];
		categIdVector.copyInto(categIds);
		
		LookupTable categ = new LookupTable();
		categ.setNames(categories);
		categ.setCodes(categIds);
		
		return categ;
		
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Load credit types from the server
	
	public static LookupTable loadCreditTypes(SfmaDatabaseHelper database) {
		
		Vector<String> creditNameVector = new Vector<String>();
		Vector<Integer> creditIdVector = new Vector<Integer>();
		
		if((ServerApi.workMode.equals("0")))
		{
			int c=0;
			try
			{
				
				List<PaymentTypeRecord> credit= database.getTiposDePago();
				for(PaymentTypeRecord records:credit)
				{
					c=records.getPaymentTypeId();
					creditNameVector.addElement(records.getPaymentTypeName());
					creditIdVector.addElement(c);
					
				}
				
			}
			catch(Exception ex)
			{
			}
		}
		else
		{

		String auxUrl = getApiUrl()+ "WServicePhoneAnd.aspx?GetSCMTipoCredito=" + deviceId;
		
		HttpHelper httpHelper = new HttpHelper(auxUrl);
		
		String content = httpHelper.getResponseLongTimeout();
		
		if (content != null) {
			try
			{
				if(!content.startsWith("Error"))
				{

					String[] creditStrings = ServerApi.splitString(content, "@@");
					
					
					if (creditStrings != null) {
						String[] fields;
						for (int i=0; i<creditStrings.length; i++) {
							if (creditStrings[i].trim().compareTo("") != 0) {
									
								fields = ServerApi.splitString(creditStrings[i], "&&");
								
								if (fields != null) {
									creditNameVector.addElement(fields[1]);
									creditIdVector.addElement(Integer.valueOf(fields[0]));
								}
								
							}

						}
											
					}

				} 
				
			}
			catch(Exception e)
			{
				// Unlike the other loaders, this error path also adds code 0, so names and codes
				// stay the same length even after a failure.
				creditNameVector.addElement("Error Recuperando");
				creditIdVector.addElement(0);
				
			}
		}
		
		}
		
		
		String[] credits = new String[creditNameVector.size()];
		creditNameVector.copyInto(credits);
		
		Integer[] creditsID = new Integer[creditIdVector.size()];
		creditIdVector.copyInto(creditsID);
		
		LookupTable creditTemp = new LookupTable();
		creditTemp.setNames(credits);
		creditTemp.setCodes(creditsID);
		
		return creditTemp;
		
	}
	

	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Load invoice types from the server
	
	public static List loadInvoiceTypes(SfmaDatabaseHelper database) {
		
		Vector infTemp=new Vector();
		
		if((ServerApi.workMode.equals("0")))
		{
			int c=0;
			try
			{
				
				List<CreditRecord> credit= database.getTiposFacturacion();
				for(CreditRecord records:credit)
				{
					c=records.getCreditId();
					String creditName = records.getCreditName();
					// The credit limit string must be a whole number: a value like "1500.50"
					// throws, and the catch ends the loop with the items read so far.
					int creditLimit =Integer.valueOf(records.getCreditLimit());
					
					ClientItem tmpItem = new ClientItem();
					tmpItem.itemId = c;
					tmpItem.itemName = creditName;
					tmpItem.itemCode = "";
					tmpItem.itemQuantity = creditLimit; 
					infTemp.add(tmpItem);
					
				}
				
			}
			catch(Exception ex)
			{
			}
		}
		else
		{

		String auxUrl = getApiUrl()+ "WServicePhoneAnd.aspx?GetSCMTipoFacturas=" + deviceId;
		
		HttpHelper httpHelper = new HttpHelper(auxUrl);
		
		String content = httpHelper.getResponseLongTimeout();
		
		if (content != null) {
			try
			{
				if(!content.startsWith("Error"))
				{

					String[] invoiceStrings = ServerApi.splitString(content, "@@");
					
					
					if (invoiceStrings != null) {
						String[] fields;
						for (int i=0; i<invoiceStrings.length; i++) {
							if (invoiceStrings[i].trim().compareTo("") != 0) {
									
								// Online records need three fields, id&&name&&quantity. For
								// example, "2&&Factura&&30" gives itemId 2, itemName Factura and
								// itemQuantity 30.
								fields = ServerApi.splitString(invoiceStrings[i], "&&");
								
								if (fields != null) {
									
									ClientItem tmpItem = new ClientItem();
									
									tmpItem.itemId = Integer.valueOf(fields[0]);
									tmpItem.itemName = fields[1];
									tmpItem.itemQuantity = Integer.valueOf(fields[2]); 
									tmpItem.itemCode = "";
									infTemp.add(tmpItem);
								}
								
							}

						}
											
					}

				} 
				
			}
			catch(Exception e)
			{
				
				// A parse failure appends one item with id 0 and quantity 0 after any items
				// already parsed.
				ClientItem tmpItem = new ClientItem();
				
				tmpItem.itemId = 0;
				tmpItem.itemName = "Error recuperando";
				tmpItem.itemCode = "";
				tmpItem.itemQuantity = 0; 
				
				infTemp.add(tmpItem);
				
			}
		}
		
		}
		
		return infTemp;
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Send a sale to the server
	
	public static boolean sendSale(String IdCliente, String detallePedido, String useridentifier) {
		
		boolean status = false;
			
			// Only the order detail is encoded. useridentifier and IdCliente go in raw, so they
			// must not contain '&', '=' or spaces.
			String auxUrl = getApiUrl()+"WServicePhoneAnd.aspx?SendSale="+useridentifier+"&IDCliente="+IdCliente+"&DetallePedido="+Uri.encode(detallePedido);
			
			HttpHelper httpHelper = new HttpHelper(auxUrl);
				
			String content = httpHelper.getResponseLongTimeout();
				
			if (content != null) {
				
				try{  
					
					if(!content.startsWith("Error"))
					{
						status=true;
					}

				} catch (Exception e) {
				}
				
			}
		
		return status;
		
	}	

	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Load the orders made between two dates
	
	public static LookupTable loadOrderHistory(String fecha1, String fecha2) {
		
		Vector<String> formNameVector = new Vector<String>();
		Vector<Integer> formIdVector = new Vector<Integer>();
		
		String auxUrl = ServerApi.getApiUrl()+ "WServicePhoneAnd.aspx?GetSCMListaPedidosRealizados=" + deviceId+"&fecha1="+fecha1+"&fecha2="+fecha2;
		
		HttpHelper httpHelper = new HttpHelper(auxUrl);
		
		String content = httpHelper.getResponseLongTimeout();
		
		if (content != null) {
			
			try
			{
				// An HTML page is reported with the same "No se posee conexión"/-1 entry as a
				// missing reply, so callers treat both as no connection.
				if(content.startsWith("<!DOCTYPE"))
				{
					formNameVector.addElement("No se posee conexi\u00f3n");
					formIdVector.addElement((Integer.valueOf("-1")));
				}
				else if (!content.startsWith("Error")) 
				{
	
					String[] formStrings = ServerApi.splitString(content, "@@");
					
	
					if (formStrings != null) {
						
						String[] formTemp;
						for (int i=0; i<formStrings.length; i++) {
								
							if (formStrings[i].trim().compareTo("") != 0) {
									
								// Each record needs at least seven fields. Field 7 is optional and
								// defaults to "0", and fewer than seven fields throws into the
								// error label.
								formTemp = ServerApi.splitString(formStrings[i], "&&");
								if (formTemp != null) {
										String flgCargadorTemp="0";
										try
										{
											flgCargadorTemp=formTemp[7];
										}
										catch(Exception e)
										{
										}
										// Fields are joined back with "@@" so that callers get one
										// string per order. For example, fields 15..21 with no
										// field 7 become "15@@…@@21@@0", with field 0 as the order
										// id and code.
										formNameVector.addElement(formTemp[0]+"@@"+formTemp[1]+"@@"+formTemp[2]+"@@"+formTemp[3]+"@@"+formTemp[4]+"@@"+formTemp[5]+"@@"+formTemp[6]+"@@"+flgCargadorTemp);
										formIdVector.addElement(Integer.valueOf(formTemp[0]));
									
								}
								
							}

						}
											
					}

				} 
				
			}
			catch(Exception ex)
			{
				formNameVector.addElement("Error Recuperando");
				
			}
		}
		else
		{
			formNameVector.addElement("No se posee conexi\u00f3n");
			formIdVector.addElement((Integer.valueOf("-1")));
		}
		
		String[] names = new String[formNameVector.size()];
		formNameVector.copyInto(names);
		
		Integer[] forms = new Integer[formIdVector.size()];
		formIdVector.copyInto(forms);
		
		LookupTable formList = new LookupTable();
		formList.setNames(names);
		formList.setCodes(forms);
		
		return formList;
	
	}

	public static LookupTable loadSoldProducts(String fecha1, String fecha2) {
		
		Vector<String> productVector = new Vector<String>();
		Vector<Integer> productIDVector = new Vector<Integer>();
		
		String auxUrl = ServerApi.getApiUrl()+ "WServicePhoneAnd.aspx?GetSCMListaProductosVendidos=" + deviceId+"&fecha1="+fecha1+"&fecha2="+fecha2;
		
		HttpHelper httpHelper = new HttpHelper(auxUrl);
		
		String content = httpHelper.getResponseLongTimeout();
		
		if (content != null) {
			
			try
			{
				// Same connection handling as loadOrderHistory: an HTML page or a null reply
				// yields one entry with code -1.
				if(content.startsWith("<!DOCTYPE"))
				{
					productVector.addElement("No se posee conexi\u00f3n");
					productIDVector.addElement((Integer.valueOf("-1")));
				}
				else if (!content.startsWith("Error")) 
				{
	
					String[] productStrings = ServerApi.splitString(content, "@@");
					
	
					if (productStrings != null) {
						
						String[] productTemp;
						for (int i=0; i<productStrings.length; i++) {
								
							if (productStrings[i].trim().compareTo("") != 0) {
									
								productTemp = ServerApi.splitString(productStrings[i], "&&");
								if (productTemp != null) {
									
									productVector.addElement(productTemp[0]+"@@"+productTemp[1]+"@@"+productTemp[2]+"@@"+productTemp[3]+"@@"+productTemp[4]+"@@");
									productIDVector.addElement(Integer.valueOf(productTemp[0]));
									
								}
								
							}

						}
											
					}

				} 
				
			}
			catch(Exception ex)
			{
				productVector.addElement("Error Recuperando");
				
			}
		}
		else
		{
			productVector.addElement("No se posee conexi\u00f3n");
			productIDVector.addElement((Integer.valueOf("-1")));
		}
		
		String[] products = new String[productVector.size()];
		productVector.copyInto(products);
		
		Integer[] productsID = new Integer[productIDVector.size()];
		productIDVector.copyInto(productsID);
		
		LookupTable productList = new LookupTable();
		productList.setNames(products);
		productList.setCodes(productsID);
		
		return productList;
	
	}

	/**
	 * Loads the lines of one order. Every record needs eight fields, rejoined with "@@". A null
	 * reply gives an empty table rather than the connection marker the history methods return.
	 */
	public static LookupTable loadOrderDetail(String idpedido) {
		
		Vector<String> productInfoVector = new Vector<String>();
		Vector<Integer> productsIDVector = new Vector<Integer>();
				
		// idpedido is appended unencoded to the GetSCMDetallePedido query.
		String auxUrl = ServerApi.getApiUrl()+ "WServicePhoneAnd.aspx?GetSCMDetallePedido=" + deviceId+"&IDPedido="+idpedido;
		
		HttpHelper httpHelper = new HttpHelper(auxUrl);
		
		String content = httpHelper.getResponseLongTimeout();
		
		if (content != null) {
			
			try
			{
				if (!content.startsWith("Error")) 
				{
	
					String[] productStrings = ServerApi.splitString(content, "@@");
					
	
					if (productStrings != null) {
						
						String[] productTemp;
						for (int i=0; i<productStrings.length; i++) {
								
							if (productStrings[i].trim().compareTo("") != 0) {
									
								productTemp = ServerApi.splitString(productStrings[i], "&&");
								if (productTemp != null) {
									
									productInfoVector.addElement(productTemp[0]+"@@"+productTemp[1]+"@@"+productTemp[2]+"@@"+productTemp[3]+"@@"+productTemp[4]+"@@"+productTemp[5]+"@@"+productTemp[6]+"@@"+productTemp[7]);
									productsIDVector.addElement(Integer.valueOf(productTemp[0]));
									
								}
								
							}

						}
											
					}

				} 
				
			}
			catch(Exception ex)
			{
				productInfoVector.addElement("Error Recuperando");
				
			}
		}
		
		String[] products = new String[productInfoVector.size()];
		productInfoVector.copyInto(products);
		
		Integer[] productsID = new Integer[productsIDVector.size()];
		productsIDVector.copyInto(productsID);
		
		LookupTable productList = new LookupTable();
		productList.setNames(products);
		productList.setCodes(productsID);
		
		return productList;
	
	}

	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Load the form heads for this device
	
	public static LookupTable loadFormHeads() {
		
		Vector<String> formNameVector = new Vector<String>();
		Vector<Integer> formIdVector = new Vector<Integer>();
		
		String auxUrl = serverBaseUrl + "?GetFormHead=" + deviceId;
		
		HttpHelper httpHelper = new HttpHelper(auxUrl);
		
		String content = httpHelper.getResponseLongTimeout();
		
		if (content != null) {
			try
			{
				if (!content.startsWith("Error"))
				{
					
					String[] formStrings = ServerApi.splitString(content, "|");
					
					if (formStrings != null) {
						
						String[] formTemp;
						for (int i=0; i<formStrings.length; i++) {
							
							if (formStrings[i].trim().compareTo("") != 0) {
								
								formTemp = ServerApi.splitString(formStrings[i], "@@");
								if (formTemp != null) {
									formNameVector.addElement(formTemp[1]+"@@"+formTemp[2]);
									formIdVector.addElement(Integer.valueOf(formTemp[0]));
								}
								
							}
							
						}
						
					}
					
				}
				
			}
			catch(Exception e)
			{
				formNameVector.addElement("Error Recuperando");
			}
		}
		
		String[] names = new String[formNameVector.size()];
		formNameVector.copyInto(names);
		
		Integer[] forms = new Integer[formIdVector.size()];
		formIdVector.copyInto(forms);
		
		LookupTable formList = new LookupTable();
		formList.setNames(names);
		formList.setCodes(forms);
		
		return formList;
		
	}

	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Load the body of a form
	
	public static String getFormBody(int formId) {
		
		String auxUrl = serverBaseUrl + "?GetFormBody=" + deviceId + "&IDFormulario=" + formId;
		
		HttpHelper httpHelper = new HttpHelper(auxUrl);
		
		String content = httpHelper.getResponseLongTimeout();
		
		if (content != null) {
			try
			{
				if (!content.startsWith("Error"))
				{
					return content;
				}
			}
			catch(Exception e)
			{
				return "Error Recuperando";
			}
		}
		
		return "";
		
	}

	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Find the server that accepts this device
	//	REMARKS
	//	Tries the main server first and then the backup one.
	//	Returns the service URL, "-1" without connection or "" if rejected
	
	public static String authenticateServer(String deviceId) {
		
		String serverUrl = "";
		
		try {
			// The endpoint is fixed in code and does not use serverHost or serverBaseUrl; the
			// caller decides what to do with the returned URL.
			String auxUrl = "http://main-server.example/communicationAndV2/WServicePhoneAnd.aspx?AuthenticateN=" + deviceId;
			HttpHelper httpHelper = new HttpHelper(auxUrl);
			String content = httpHelper.getResponseLongTimeout();
			if (content != null) {
				if (content.trim().compareTo("OK") == 0) {
					serverUrl = "http://main-server.example/communicationAndV2/WServicePhoneAnd.aspx";
				} else if (content.startsWith("<!DOCTYPE")) {
					serverUrl = "-1";
				} else {
					serverUrl = "";
				}
			} else {
				serverUrl = "-1";
			}
		} catch (Exception e) {
			Log.d("error", e.getMessage());
		}
		
		// Example: the main server answers "NO", so serverUrl becomes "" and the backup is asked.
		// If the backup answers "OK", the backup URL is returned.
		if (serverUrl.equals("")) {
			try {
				String auxUrl = "http://backup-server.example/communicationAndV2/WServicePhoneAnd.aspx?AuthenticateN=" + deviceId;
				HttpHelper httpHelper = new HttpHelper(auxUrl);
				String content = httpHelper.getResponseLongTimeout();
				if (content != null) {
					if (content.trim().compareTo("OK") == 0) {
						serverUrl = "http://backup-server.example/communicationAndV2/WServicePhoneAnd.aspx";
					} else if (content.startsWith("<!DOCTYPE")) {
						serverUrl = "-1";
					} else {
						serverUrl = "";
					}
				} else {
					serverUrl = "-1";
				}
			} catch (Exception e) {
				Log.d("error", e.getMessage());
			}
		}
		
		return serverUrl;
		
	}

	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To get the current online URL
	
	public static String getServerUrl() {
		
		return serverBaseUrl;
		
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To set and save the online URL
	
	public static void saveServerUrl(Context contexto, String newUrl) {
		SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("ServerUrl", newUrl);
		serverHost=newUrl;
		// commit writes synchronously, so the value is on disk before the method returns.
		editor.commit();
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To get the saved online URL
	
	public static String getStoredServerUrl(Context contexto) {
		
		SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
		
		return sharedPreferences.getString("ServerUrl", "main-server.example");
		
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To save the working server
	
	public static void saveServerWork(Context contexto, String server) {
		SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("ServerWork", server);
		editor.commit();
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To save the form code
	
	public static void saveForm(Context contexto, String form) {
		SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Form", form);
		editor.commit();
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To get the working server
	
	public static String getServerWork(Context contexto) {
		
		SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
		
		return sharedPreferences.getString("ServerWork", "");
		
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To save the edit price flag
	
	public static void saveEditPrice(Context contexto, String edit) {
		SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("editarprecio", edit);
		editor.commit();
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To get the edit price flag
	
	public static String getEditPrice(Context contexto) {
		
		SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
		
		return sharedPreferences.getString("editarprecio", "0");
		
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To save the promotion product
	
	public static void saveProductPromo(Context contexto, String prodProm) {
		SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("ProductoPromocionUbica", prodProm);
		editor.commit();
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To get the promotion product
	
	public static String getProductPromo(Context contexto) {
		
		SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
		
		return sharedPreferences.getString("ProductoPromocionUbica", "0");
		
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To save the discount product
	
	public static void saveProductDiscount(Context contexto, String prodDisc) {
		SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("ProductoDescuentoUbica", prodDisc);
		editor.commit();
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To get the discount product
	
	public static String getProductDiscount(Context contexto) {
		
		SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
		
		return sharedPreferences.getString("ProductoDescuentoUbica", "0");
		
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To get the current online URL API
	
	public static String getApiUrl() {
		
		return "http://"+serverHost+"/communicationAndV2/";
		
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To get the current online URL
	
	public static String getCurrentUrl() {
		
		return serverBaseUrl;
		
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	To get the current online URL
	
	public static String getBaseUrl() {
		
		return serverBaseUrl;
		
	}
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Check if an url can be contacted, in order to know if the connection is ok
	
	public static boolean pingServer() {
		
		boolean status = false;
		
		try {
			
			String auxUrl = serverBaseUrl + "?Ping=0";
			
			HttpHelper httpHelper = new HttpHelper(auxUrl);
			
			String content = httpHelper.getResponse();
			
			if (content != null) {
				
				if (content.trim().compareTo("OK") == 0) {
					status = true;
				} else {
					status = false;
				}
				
			}
			else {
				status = false;
			}
	
		} catch (Exception e) {
			status = false;
		}
		
		return status;
		
	}
	
	/**
	 * Sends a payment against a document. Only the observation text is encoded; the other values
	 * go into the URL raw. Success follows the same rule as sendSale: any reply not starting with
	 * "Error".
	 */
	public static boolean sendCollection(String documentID,String abono,String cheque,String observacion,String user) {
		
		boolean status = false;
			
			String auxUrl = ServerApi.getApiUrl()+ "WServicePhoneAnd.aspx?SendCollection="+user+"&documentID="+documentID+"&abono="+abono+"&cheque="+cheque+"&Observaciones="+Uri.encode(observacion);
			
			HttpHelper httpHelper = new HttpHelper(auxUrl);
				
			String content = httpHelper.getResponseLongTimeout();
				
			if (content != null) {
				try {
					if(!content.startsWith("Error"))
					{
						status=true;
					}
				} 
				catch (Exception e) {
				}
			}
		
		return status;
		
	}
	
	
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Check in at a client
	
	public static int checkIn(String clienteCodigo, String fechayhora,String gps) {
		
		int status = 1;
		
		String[] geoPoints = ServerApi.splitString(gps, ",");
		
		String parameters = geoPoints[0] + "," + geoPoints[1] + "," + geoPoints[2];
		// The client code is encoded, but the date-time text is not, so it must not contain '&' or
		// spaces unless the server accepts them.
		parameters += "&Nombre=" + Uri.encode(clienteCodigo) + "&fechaHora=" + fechayhora;
		
		String auxUrl = serverBaseUrl + "?HacerCheckIn=" + parameters;
		
		HttpHelper httpHelper = new HttpHelper(auxUrl);
		
			String content = httpHelper.getResponseLongTimeout();
			
			if (content != null) {
				
				if (content.trim().compareTo("OK") != 0) {
					if (content.startsWith("<!DOCTYPE")) {
						status = 3;
					}
					else
					{
						status = 2;
					}
				}
			}
			
			else {
				status = 3;
			}
		
		return status;
		
	}
	//	------------------------------------------------------------------
	//	DESCRIPTION
	//	Load collections from the server
	
	public static LookupTable loadCollections(SfmaDatabaseHelper database, int clientID) {
		
		Vector<String> collectionNameVector = new Vector<String>();
		Vector<Integer> collectionIDVector = new Vector<Integer>();
		
		if((ServerApi.workMode.equals("0")))
		{
			int c=0;
			try
			{
				
				List<ReceivableRecord> accounts= database.getCuentasByCliente(clientID);
				for(ReceivableRecord records:accounts)
				{
					String name="";
					c=records.getCode();
					
					name=records.getDocumentNumber()+"||"+records.getPendingAmount()+"||"+records.getDueDate();
					collectionNameVector.addElement(name);
					collectionIDVector.addElement(c);
					
				}
				
			}
			catch(Exception ex)
			{
			}
		}
		else
		{

		// Only the client id is sent, without deviceId, unlike the other SCM requests.
		String auxUrl = getApiUrl()+ "WServicePhoneAnd.aspx?GetCollections="+clientID;
		
		HttpHelper httpHelper = new HttpHelper(auxUrl);
		
		String content = httpHelper.getResponseLongTimeout();
		
		if (content != null) {
			try
			{
				if(!content.startsWith("Error"))
				{

					String[] collectionStrings = ServerApi.splitString(content, "@@");
					
					
					if (collectionStrings != null) {
						String[] fields;
						for (int i=0; i<collectionStrings.length; i++) {
							if (collectionStrings[i].trim().compareTo("") != 0) {
									
								fields = ServerApi.splitString(collectionStrings[i], "&&");
								
								if (fields != null) {
									collectionNameVector.addElement(fields[1]);
									collectionIDVector.addElement(Integer.valueOf(fields[0]));
								}
								
							}

						}
											
					}

				} 
				
			}
			catch(Exception e)
			{
				collectionNameVector.addElement("Error Recuperando");
				
			}
		}
		
		}
		
		
		String[] collections = new String[collectionNameVector.size()];
		collectionNameVector.copyInto(collections);
		
		Integer[] collectionsID = new Integer[collectionIDVector.size()];
		collectionIDVector.copyInto(collectionsID);
		
		LookupTable collectionTemp = new LookupTable();
		collectionTemp.setNames(collections);
		collectionTemp.setCodes(collectionsID);
		
		return collectionTemp;
		
	}
	
	//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Recibe la opción de foto
		
		public static String getPicOption(Context contexto) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			
			return sharedPreferences.getString("OptPic", "1");
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Guarda la opción de foto
		
		public static void savePicOption(Context contexto, String option) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor =sharedPreferences.edit();
			editor.putString("OptPic", option);
			editor.commit();
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Recibe los datos de trabajo
		
		public static String getWorkPhoneData(Context contexto) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			
			return sharedPreferences.getString("workphonedata", "1");
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Guarda los datos de trabajo
		
		public static void saveWorkPhoneData(Context contexto, String option) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor =sharedPreferences.edit();
			editor.putString("workphonedata", option);
			editor.commit();
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Recibe el flag de tipo de factura
		
		public static String getInvoiceType(Context contexto) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			
			return sharedPreferences.getString("TipoFactura", "0");
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Guarda el flag de tipo de factura
		
		public static void saveInvoiceType(Context contexto, String option) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor =sharedPreferences.edit();
			editor.putString("TipoFactura", option);
			editor.commit();
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Recibe el flag de tipo de credito
		
		public static String getCreditType(Context contexto) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			
			return sharedPreferences.getString("TipoCredito", "0");
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Guarda el flag de tipo de crédito
		
		public static void saveCreditType(Context contexto, String option) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor =sharedPreferences.edit();
			editor.putString("TipoCredito", option);
			editor.commit();
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Recibe el flag de límite de crédito
		
		public static String getCreditLimitFlag(Context contexto) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			
			return sharedPreferences.getString("FlagLimiteCredito", "0");
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Guarda el flag de límite de crédito
		
		public static void saveCreditLimitFlag(Context contexto, String option) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor =sharedPreferences.edit();
			editor.putString("FlagLimiteCredito", option);
			editor.commit();
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Recibe el valor de los impuestos
		
		public static String getTax(Context contexto) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			
			return sharedPreferences.getString("impuesto", "0.00");
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Guarda el valor de los impuestos
		
		public static void saveTax(Context contexto, String option) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor =sharedPreferences.edit();
			editor.putString("impuesto", option);
			editor.commit();
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Recibe el valor de PedidoGeo
		
		public static String getPedidoGeo(Context contexto) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			
			return sharedPreferences.getString("PedidoGeo", "1");
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Guarda el valor de PedidoGeo
		
		public static void savePedidoGeo(Context contexto, String option) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor =sharedPreferences.edit();
			editor.putString("PedidoGeo", option);
			editor.commit();
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Recibe el tipo de impresión
		
		public static String getPrintType(Context contexto) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			
			return sharedPreferences.getString("tipoimpresion", "0");
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Guarda el tipo de impresión
		
		public static void savePrintType(Context contexto, String option) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor =sharedPreferences.edit();
			editor.putString("tipoimpresion", option);
			editor.commit();
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	To check if the specified intent string is supported at the device
		
		public static boolean isIntentHandled(Context contexto, String intent) {
			
			boolean status = false;		
			
			Intent testIntent = new Intent(intent);
			PackageManager packageManager = contexto.getPackageManager();
			List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
			if (list.size() > 0) {
				status = true;
			}
			
			return status;
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	To get the success status
		
		public static int getStatusSuccess() {
			
			return statusOk;
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	To save the password
		
		public static void savePassword(Context contexto, String pass) {
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("password", pass);
			editor.commit();
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	To get the saved password
		
		public static String getSavedPassword(Context contexto) {
			
			// Returns "0000" when no password has been saved.
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			
			return  sharedPreferences.getString("password", "0000");
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	To save the device id
		
		public static void saveId(Context contexto, String deviceId) {
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("ID", deviceId);
			try {
				editor.commit();
			} catch (Exception e) {

				Log.v("Error de Preferencia", e.getMessage());
			}
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	To get the saved device id
		
		public static String getSavedId(Context contexto) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			return sharedPreferences.getString("ID", "0");
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	To get the app version
		
		public static String getAppVersion(Context contexto) {
			String version = null;
		    // Get the package info
		    PackageInfo pi;
			try {
				pi = contexto.getPackageManager().getPackageInfo(new ComponentName(contexto, Main.class.getName()).getPackageName(), 0);
				version = pi.versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
		    
		    return version;
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	To get the default flag
		
		public static String getDefaultFlag() {
			
			return "1";
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Load collection statistics from the server
		
		public static String getCollectionStats(String Date1, String Date2) {
	        	
			String status = "-1";

				String auxUrl = getApiUrl()+"WServicePhoneAnd.aspx?GetEstadisticasCobros=" + deviceId+"&Fecha1="+Date1+"&Fecha2="+Date2;
				
				HttpHelper httpHelper = new HttpHelper(auxUrl);

				String content = httpHelper.getResponseLongTimeout();

				if (content != null) {
	
					try {
						
						if (content.startsWith("<!DOCTYPE")) {
							status = "-1";
						}
						else if (content.startsWith("Error")) {
							status = "Problema con el servidor";
						}
						else {
							status=content;
						}

					} catch (Exception e) {

						status = "Error Recuperando";

					}
				} else {
					status = "-1";
				}
			
	        	return status;
	        	
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	Load form statistics from the server
		
		public static String getFormStatistics(String Date1, String Date2) {
	        	
			String status = "-1";

				String auxUrl = serverBaseUrl+"?GetEstadisticaFormulario=" + deviceId+"&Fecha1="+Date1+"&Fecha2="+Date2;
				
				HttpHelper httpHelper = new HttpHelper(auxUrl);

				String content = httpHelper.getResponseLongTimeout();

				if (content != null) {
	
					try {
						
						if (content.startsWith("<!DOCTYPE")) {
							status = "-1";
						}
						else if (content.startsWith("Error")) {
							status = "Problema con el servidor";
						}
						else {
							status=content;
						}

					} catch (Exception e) {

						status = "Error Recuperando";

					}
				} else {
					status = "-1";
				}
			
	        	return status;
	        	
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	To save schedules
		
		public static void saveSchedules(Context contexto, boolean activo, Vector schedules) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
	
			// The on/off flag is stored separately from the schedules, and isOpenNow and
			// isSchedulesActive read it.
			editor.putBoolean("HorariosActivos", activo);
	
			for (int i=0; i<schedules.size(); i++) {
				editor.putString("Horarios" + ((Schedule) schedules.elementAt(i)).getId(), ((Schedule) schedules.elementAt(i)).toString());
			}
			
			editor.commit();
		
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	To load schedules
		
		public static Vector loadSchedules(Context contexto) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			
			Vector schedules = new Vector(7);
			// The capacity is 7 from the constructor above, so the loop runs for indices 0 to 6.
			// It adds each entry at index i in order.
			for (int i=0; i<schedules.capacity(); i++) {
				if (sharedPreferences.getString("Horarios" + i, null) != null) {
					schedules.add(i, Schedule.fromString(sharedPreferences.getString("Horarios" + i, null)));
				} else {
					schedules.add(i, new Schedule(i));
				}
			}
			
			return schedules;
			
		}
		
		public static boolean isSchedulesActive(Context contexto) {
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			
			return sharedPreferences.getBoolean("HorariosActivos", false);
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	To check if its open
		
		public static boolean isOpenNow(Context contexto) {
			
			boolean status = true;
			
			SharedPreferences sharedPreferences = contexto.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
			
			if (sharedPreferences.getBoolean("HorariosActivos", false)) {
				
				Vector schedules = ServerApi.loadSchedules(contexto);
				
				Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
				Date currentDate = calendar.getTime();	
				// Schedules start on Monday, Sunday is the last one
				int currentWeekDay = currentDate.getDay() == 0 ? 6 : currentDate.getDay() -1;
				
				// Only the current day's schedule is consulted, through Schedule.isActiveAt with
				// the current time in the default time zone.
				status = ((Schedule)schedules.elementAt(currentWeekDay)).isActiveAt(currentDate);
			}
			
			return status;
			
		}
		
		//	------------------------------------------------------------------
		//	DESCRIPTION
		//	To upload a photo to the server
		
		public static boolean uploadPhoto(Bitmap mBitmap, String IdPedido, String nombre,String idCampo) {
			
			boolean status = false;
			try {
				
				// Spaces in the label are replaced by '|' before encoding. For example, "Foto
				// fachada" is sent as "Foto|fachada", so the server receives no spaces in it.
				String auxUrl = serverBaseUrl+"?Foto="+IdPedido+"&Label="+Uri.encode(nombre.replace(' ','|'))+"&FieldID="+idCampo;
				HttpHelper httpHelper = new HttpHelper(auxUrl);
				
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// The whole image is held in memory as a byte array, so very large bitmaps
				// increase memory use during the upload.
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				byte[] arrTemp = bos.toByteArray();
				
				if (httpHelper.postData(arrTemp)) {
					
					status = true;
					
				} 
				
			} catch (Exception e) {
				
			}
			
			return status;
			
		}
	
}
