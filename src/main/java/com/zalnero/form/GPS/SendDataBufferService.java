/*
 * Background service that, once created, schedules SendDataBufferTimerTask on a java.util.Timer,
 * first after one second and then every ten seconds. sendBufferedData uploads rows buffered in the
 * local database in seven sections: forms, form photos, orders, payments, GPS positions, points
 * and check-ins. Each section has its own try, so a failure in one still lets the later ones run.
 * A row is deleted locally only after its send succeeds, so failed rows stay for a later run. The
 * static flags procesarEnvio and enviadoEnBuffer are shared by every instance in the process.
 */
package com.zalnero.form.GPS;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.util.Log;

import com.zalnero.form.Classes.ClientRecord;
import com.zalnero.form.Classes.Contact;
import com.zalnero.form.Classes.DetailRecord;
import com.zalnero.form.Classes.FormPhoto;
import com.zalnero.form.Classes.GpsPosition;
import com.zalnero.form.Classes.OrderRecord;
import com.zalnero.form.Classes.Payment;
import com.zalnero.form.Classes.SfmaDatabaseHelper;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SendDataBufferService extends Service {
	/**
	 * The service is only started, never bound; binding always throws.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Consulte a Soporte Tecnico");
	}

	/**
	 * True when no photo upload is in progress; while it is false, the whole photo section is
	 * skipped.
	 */
	static boolean procesarEnvio = true;
	/**
	 * Cleared at the start of each sendBufferedData run and set back to true by any successful
	 * send or by resetSendTask.
	 */
	static boolean enviadoEnBuffer = true;
	static int retryCount = 0;

	SfmaDatabaseHelper dbHelper = null;
	/**
	 * Created by startTimer and cancelled in onDestroy; each startTimer call replaces the
	 * reference with a new Timer.
	 */
	Timer timer;
	TimerTask timerTask;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			Log.d("SDB", "Enviando informacion de buffer");
			dbHelper = new SfmaDatabaseHelper(SendDataBufferService.this);
			// A process started by NetworkStateReceiver has no server set yet.
			ServerApi.serverBaseUrl = ServerApi.getServerWork(this);
			ServerApi.serverHost = ServerApi.getStoredServerUrl(this);
			retryCount = 0;
			// Exceptions anywhere in this setup are swallowed, so a failure before this call
			// leaves no timer scheduled.
			startTimer(10);
		} catch (Exception ex) {

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("Timer", "Service destroying");
		// Cancelling the Timer stops every further scheduled run and lets its thread end.
		timer.cancel();
		timer = null;
	}

	final void startTimer(int periodSeconds) {
		// par inicializar
		timer = new Timer("TweetCollectorTimer");
		timerTask = new SendDataBufferTimerTask(this);
		// With periodSeconds 10 the period is 10 * 1000L = 10000 ms. java.util.Timer runs tasks on
		// a single thread, so runs never overlap.
		timer.schedule(timerTask, 1000, periodSeconds * 1000L);
	}

	/**
	 * Called when the timer changes schedule: the old task goes, and the next schedule tries a
	 * send again even if the last run sent nothing.
	 */
	static void resetSendTask(SendDataBufferService service) {
		// Only the TimerTask is cancelled; the Timer stays and can accept a new task.
		service.timerTask.cancel();
		enviadoEnBuffer = true;
	}

	public final void sendBufferedData() {
		// With no database helper the method does nothing, and enviadoEnBuffer keeps its value.
		if (dbHelper != null) {
			enviadoEnBuffer = false;
			Log.d("SDB", "Inicializando envio de Buffer");
			try {

				// One try covers the whole loop, so an exception on any form stops the remaining
				// forms until the next run.
				List<Contact> contactsList = dbHelper.getFormDatas();
				for (Contact cn : contactsList) {
					String name = cn.getName();
					String phone = cn.getPhone();
					String pedido = cn.getPedido();
					String date = cn.getDate();
					String time = cn.getTime();
					String coordenadaX = String.valueOf(cn.getLatitude());
					String coordenadaY = String.valueOf(cn.getLongitude());

					// serverBaseUrl is reassigned from getServerWork before each row's URL is
					// built.
					ServerApi.serverBaseUrl = ServerApi
							.getServerWork(getApplicationContext());
					StringBuilder urlBuilder = new StringBuilder(
							String.valueOf(ServerApi.getServerUrl()));

					// Only the form data is URL-encoded; the name, device id, date, time and
					// coordinates are appended as they are.
					urlBuilder.append("?Form=");
					urlBuilder.append(name);
					urlBuilder.append("&DeviceID=");
					urlBuilder.append(phone);
					urlBuilder.append("&FormData=");
					urlBuilder.append(URLEncoder.encode(pedido, "UTF-8"));
					urlBuilder.append("&Fecha=");
					urlBuilder.append(date);
					urlBuilder.append("&Hora=");
					urlBuilder.append(time);
					urlBuilder.append("&Lat=");
					urlBuilder.append(coordenadaX);
					urlBuilder.append("&Long=");
					urlBuilder.append(coordenadaY);

					HttpHelper http = new HttpHelper(urlBuilder.toString());
					String res = http.getResponseLongTimeout();
					String formularioIdServidor = "";
					if (res != null) {
						if (res.startsWith("OK")) {
							try {
								enviadoEnBuffer = true;
								// The server id is the trimmed text after the first '|', so
								// "OK|42" gives "42". A plain "OK" has no '|', indexOf gives -1
								// and the whole "OK" fails to parse; the id stays empty, and the
								// row is still updated and deleted below with it.
								formularioIdServidor = String.valueOf(Integer
										.parseInt(res.substring(
												res.indexOf("|") + 1).trim()));
								Log.d("SDBF",
										"Formulario enviado con ID : "
												+ formularioIdServidor);
							} catch (Exception e) {

								Log.d("SDB",
										"problema enviando fotografia de formulario enviado");
							}
							dbHelper.updateFormEnviado(cn.getId(),
									formularioIdServidor);
							dbHelper.deleteFormData(cn.getId());
							Log.d("SDB", "un formulario en buffer enviado");
						}
					}

				}

			} catch (Exception bufferForms) {
				Log.v("FormulariosBuffer-error", "" + bufferForms.getMessage());
			}

			// /**Envio de imagenes incrustadas en la base de datos*/
			try {
				Log.d("SDBF",
						"Estado del flag procesarEnvio : "
								+ String.valueOf(procesarEnvio));

				if (procesarEnvio) {
					// procesarEnvio is set false before each upload and set true again in every
					// outcome below.
					List<FormPhoto> photosList = dbHelper
							.getPendingFormImgs();
					for (FormPhoto fp : photosList) {
						// The path field carries the server form id here; rows with an empty value
						// are passed over in this run.
						String idFormulario = fp.getPath();
						if (!idFormulario.equals("")) {
							procesarEnvio = false;
							try {

								// The row is flagged 1 while uploading. It is reset to 0 on
								// failure or exception so a later run retries it. A row whose
								// image file is gone stays at 1, so it holds back no later photo.
								dbHelper.updateProcesando(fp.getId(), 1);
								Log.d("SDBFoto",
										"Procesando Foto Con idFormulario "
												+ idFormulario);

								String idLocal = String.valueOf(fp
										.getFormId());
								String idFoto = String.valueOf(fp
										.getPhotoId());
								String label = fp.getLabel();
								String urlfoto = fp.getImage();

								File imgFile = new File(urlfoto);

								if (imgFile.exists()) {
									Bitmap photo = null;

									boolean enviado = false;
									try {
										String imgpath = imgFile
												.getAbsolutePath();
										photo = BitmapFactory
												.decodeFile(imgpath);
										// Decoding or upload errors are caught here and leave
										// enviado false, which sends the row down the reset-to-0
										// branch.
										enviado = ServerApi.uploadPhoto(
												photo, idFormulario, label,
												idFoto);

									} catch (Exception ex) {

									}

									if (enviado) {
										Log.d("SDB",
												"imagen de formulario en buffer enviada con ID: "
														+ idFoto
														+ " URL: "
														+ urlfoto
														+ " IDFormulario: "
														+ idFormulario);
										/**
										 * Borrar su registro en la base de
										 * datos
										 * */
										dbHelper.deleteFormImg(fp
												.getId());
										Log.d("SDB",
												"Borrada foto con ID : "
														+ idFoto);
										procesarEnvio = true;
										enviadoEnBuffer = true;
									} else {
										dbHelper.updateProcesando(
												fp.getId(), 0);
										Log.d("SDB",
												"(1)Cambiado estado de procesado a 0 de IDFoto : "
														+ idFoto);
										procesarEnvio = true;
									}
								} else {
									procesarEnvio = true;
								}
							} catch (Exception e) {
								dbHelper.updateProcesando(fp.getId(),
										0);
								Log.d("SDB",
										"(2)Cambiado estado de procesado a 0 de IDFoto : ");
								procesarEnvio = true;
							}
						}
					}
				}
			} catch (Exception e) {
				Log.v("ImagenFormBuffer", "" + e.getMessage());
			}

			// /**Envio de pedidos en buffer*/
			try {
				// Orders, payments, GPS positions, points and check-ins each delete a row only
				// after the server reports success for that row.
				List<OrderRecord> ordersList = dbHelper.getPedidos();
				for (OrderRecord pt : ordersList) {
					String clienteID = String.valueOf(pt.getClientId());
					String deviceId = pt.getDeviceId();
					String orderDetail = pt.getOrderDetail();
					ServerApi.serverBaseUrl = ServerApi
							.getServerWork(getApplicationContext());
					// If sendSale returns false, the order row stays for the next run.
					if (ServerApi.sendSale(clienteID, orderDetail, deviceId)) {
						Log.d("SDB",
								"Pedido de buffer enviado");
						enviadoEnBuffer = true;
						dbHelper.deletePedido(pt.getId());
					}
				}
			} catch (Exception bufferPedidos) {
				Log.v("PedidosBuffer-error", "" + bufferPedidos.getMessage());
			}

			// /**Fin Envio de pedidos en buffer*/
			// /**Envio de cobros en buffer*/
			try {
				List<Payment> cobrosList = dbHelper.getCobros();
				for (Payment pt : cobrosList) {
					String idDeuda = String.valueOf(pt.getCuentaCobrarId());
					String abono = String.valueOf(pt.getAbono());
					String obs = pt.getObservaciones();
					String cheque = pt.getCheque();
					String deviceId = pt.getDeviceId();
					ServerApi.serverBaseUrl = ServerApi
							.getServerWork(getApplicationContext());
					if (ServerApi.sendCollection(idDeuda, abono, cheque, obs, deviceId)) {
						Log.d("SDB",
								"Un cobro en buffer enviado");
						enviadoEnBuffer = true;
						dbHelper.deleteCobro(pt.getId());
					}
				}
			} catch (Exception bufferCobros) {
				Log.v("CobrosBuffer-error", "" + bufferCobros.getMessage());
			}
			// /** Fin Envio de cobros en buffer **/
			// /** Envio de datos gps en buffer **/
			try {
				// One try covers the loop as with forms, but a failed or null response only logs
				// and moves on to the next position.
				List<GpsPosition> gpsList = dbHelper.getGpsData();
				for (GpsPosition cn : gpsList) {

					ServerApi.serverBaseUrl = ServerApi
							.getServerWork(getApplicationContext());
					StringBuilder urlBuilder = new StringBuilder(
							String.valueOf(ServerApi.getServerUrl()));

					urlBuilder.append("?Version=");
					urlBuilder.append(ServerApi
							.getAppVersion(getApplicationContext()));
					urlBuilder.append("&data=");
					urlBuilder.append(URLEncoder.encode(cn.toCsv(), "UTF-8"));

					HttpHelper http = new HttpHelper(urlBuilder.toString());
					String res = http.getResponseLongTimeout();
					if (res != null) {
						if (res.startsWith("OK")) {
							// Success needs a reply that starts with "OK" and ends with "1", such
							// as "OK|1"; "OK|0" keeps the row.
							if (res.endsWith("1")) {
								Log.d("SDB",
										"Dato de posicion en buffer enviado");
								enviadoEnBuffer = true;
								dbHelper.deleteGpsData(cn.getId());
							}
						} else {// resultado de falla
							Log.v("GPSBuffer1-error", "Fallo en el envio");
						}
					} else { // res nullo
						Log.v("GPSBuffer-error", "Fallo en el envio");
					}
				}

			} catch (Exception ex) {
				Log.v("GPSBuffer-error", "" + ex.getMessage());
			}
			// /*** fin Envio de datos gps en buffer **/
			// /*** Envio de puntos en buffer **/
			try {
				List<ClientRecord> puntosList = dbHelper.getPuntos();
				for (ClientRecord pt : puntosList) {
					// Each point has its own try, so an exception on one point moves on to the
					// next instead of ending the section.
					try {
						int resp = ServerApi.createPoint(pt.getName(),
								pt.getAddress(), pt.getPhone());

						if (resp == 1) {
							dbHelper.deletePunto(pt.getClientId());
							enviadoEnBuffer = true;
							Log.d("SDB",
									"Punto en buffer enviado");

						} else {
							Log.v("PuntosBuffer", "Fallo en el envio");
						}
					} catch (Exception e) {
						Log.d("PuntosBuffer1-error", "" + e.getMessage());
					}
				}
			} catch (Exception ex) {
				Log.d("PuntosBuffer2-error", "" + ex.getMessage());
			}
			// /** Fin Envio de puntos en buffer **/
			// /** Envio de checkins en buffer **/
			try {
				List<DetailRecord> checkInList = dbHelper.getCheckIns();

				for (DetailRecord pt : checkInList) {
					try {
						// The row is deleted by its line number, and only when checkIn returns 1.
						int resp = ServerApi.checkIn(pt.getProductName(),
								pt.getTotal(), pt.getQuantity());

						if (resp == 1) {
							dbHelper.deleteCheckIn(pt.getLineNumber());
							enviadoEnBuffer = true;
							Log.d("CheckInBuffer", "CheckIn en buffer enviado");

						} else {
							Log.v("CheckInBuffer",
									"Fallo en el envio de CheckInBuffer");
						}
					} catch (Exception e) {
						Log.d("CheckInBuffer-error1", "" + e.getMessage());
					}
				}
			} catch (Exception ex) {
				Log.d("CheckInBuffer-error2", "" + ex.getMessage());
			}
		}
	}
}
