/*
 * Keeps a local SQLite store: onCreate lays out nineteen tables and onUpgrade drops and rebuilds
 * them. Each data method opens the database through getWritableDatabase, runs one statement or
 * query, and on its normal path closes it before returning. Insert methods copy a record's fields
 * into ContentValues by column name, and the matching read methods copy the same columns back into
 * the same fields, so each pairing must change on both sides together. Tables without a key are
 * emptied by deleteAll methods and refilled by inserts; most tables with an autoincrement ID are
 * read in small batches and deleted row by row by that ID.
 */
package com.zalnero.form.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each list-returning method builds a new ArrayList and adds one record object per cursor row, so
 * a query with no match gives an empty list rather than null.
 */
public final class SfmaDatabaseHelper extends SQLiteOpenHelper {

    public SfmaDatabaseHelper(Context context) {
        // SQLiteOpenHelper compares 13 with the version stored in the file and runs onUpgrade when
        // the stored one is lower. onUpgrade drops every table, so raising this number erases all
        // local rows. The null factory selects the default cursor.
        super(context, "sfmaDB", null, 13);
    }

    /**
     * Returns the autoincrement ID SQLite assigns in CobrosData, or -1 when the insert fails.
     * getCobros later passes that ID to the Payment constructor, and deleteCobro takes it to
     * remove the row.
     */
    public final long insertCobro(Payment payment) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("IDCobro", payment.cobroId);
        row.put("IDCuentaCobrar", payment.cuentaCobrarId);
        row.put("Abono", payment.abono);
        row.put("Observaciones", payment.observaciones);
        row.put("Cheque", payment.cheque);
        row.put("IDDispositivo", payment.deviceId);
        long rowId = database.insert("CobrosData", null, row);
        // Closing releases this handle; the next method call reopens the database through the
        // helper.
        database.close();
        return rowId;
    }

    /**
     * CtasxCobrar has no primary key, so inserting the same code twice keeps both rows. The
     * returned value is SQLite's implicit rowid, or -1 on failure. entry.code fills
     * IDCuentaCobrar, which deleteAllCuentasCobrar filters on with IDCuentaCobrar>0, so a code of
     * 0 or below survives that bulk delete.
     */
    public final long insertCuentaCobrar(ReceivableRecord entry) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("IDCuentaCobrar", entry.code);
        row.put("NoDocumento", entry.documentNumber);
        // MontoPendiente is a TEXT column, so the value is stored as text, and getCuentasByCliente
        // reads it back with getString.
        row.put("MontoPendiente", entry.pendingAmount);
        row.put("IDCliente", entry.clientId);
        row.put("FechaVencimiento", entry.dueDate);
        long rowId = database.insert("CtasxCobrar", null, row);
        database.close();
        return rowId;
    }

    /**
     * FormBody has no key, so a second insert for the same formId adds another row. getFormBody
     * then returns only the first of them, and deleteFormBody removes all of them.
     */
    public final long insertFormBody(FormFields fields) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("IDFormulario", fields.formId);
        row.put("Campos", fields.fields);
        long rowId = database.insert("FormBody", null, row);
        database.close();
        return rowId;
    }

    /**
     * Contact's fields go into FormData under other names: name into FormID, phone into DeviceID,
     * email into FormDATA, city into Fecha and zone into Hora. getFormDatas reads each column back
     * into the same field, so both methods must keep the same pairs.
     */
    public final long insertFormData(Contact contact) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("FormID", contact.name);
        row.put("DeviceID", contact.phone);
        row.put("FormDATA", contact.email);
        row.put("Fecha", contact.city);
        row.put("Hora", contact.zone);
        // Lat and Long are TEXT columns, so a numeric value is stored as its text form.
        // getFormDatas turns it back into a double with getDouble.
        row.put("Lat", contact.latitude);
        row.put("Long", contact.longitude);
        long rowId = database.insert("FormData", null, row);
        database.close();
        return rowId;
    }

    /**
     * Only IDFormulario is set. The returned value is the autoincremented ID, which getFormsEnUso
     * passes to the FormRef constructor.
     */
    public final long insertFormEnUso(FormRef ref) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("IDFormulario", ref.formId);
        long rowId = database.insert("FormEnUso", null, row);
        database.close();
        return rowId;
    }

    /**
     * Nothing stops two rows from sharing a formId, and deleteFormHead removes every row that
     * carries it. A formId of 0 or below is not cleared by deleteAllFormHead, whose filter is
     * IDFormulario>0.
     */
    public final long insertFormHead(FormDefinition definition) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("IDFormulario", definition.formId);
        row.put("Nombre", definition.name);
        row.put("Llave", definition.key);
        long rowId = database.insert("FormHead", null, row);
        database.close();
        return rowId;
    }

    /**
     * Several fields go into columns with different names: source into IDCell1, sequence into
     * PowerCell1, user into Wifi1, status into NoSatelites and retries into Buffer. getGpsData
     * reads these pairs back, so a new field needs the same column name in this method, in
     * getGpsData and in the CREATE TABLE in onCreate.
     */
    public final long insertGpsData(GpsPosition position) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("IDDispositivo", position.deviceId);
        row.put("Latitud", position.latitude);
        row.put("Longitud", position.longitude);
        row.put("Bateria", position.battery);
        row.put("Velocidad", position.speed);
        row.put("IDCell1", position.source);
        row.put("IDCell2", position.location);
        row.put("IDCell3", position.zone);
        // PowerCell1 to PowerCell3 are TEXT columns. getGpsData reads them with getInt, which
        // converts the stored text back to a number.
        row.put("PowerCell1", position.sequence);
        row.put("PowerCell2", position.sent);
        row.put("PowerCell3", position.pending);
        row.put("Wifi1", position.user);
        row.put("Wifi2", position.session);
        row.put("Wifi3", position.token);
        row.put("NoSatelites", position.status);
        row.put("Fix", position.mode);
        row.put("FechaHora", position.timestamp);
        row.put("Evento", position.event);
        row.put("Direccion", position.tag);
        row.put("MacAddress", position.extraA);
        row.put("Version", position.extraB);
        row.put("Status", position.counter);
        // Buffer starts as the retries value. markGpsBuffered later overwrites it with 1 for a
        // single row.
        row.put("Buffer", position.retries);
        // The returned autoincrement ID is the key that deleteGpsData and markGpsBuffered take,
        // and that getGpsData passes to the GpsPosition constructor as a long.
        long rowId = database.insert("GpsData", null, row);
        database.close();
        return rowId;
    }

    /**
     * Procesando takes photo.count, and getPendingFormImgs offers only rows where it equals 0, so
     * a photo inserted with any other count is not picked up until updateProcesando sets 0.
     * photo.path is stored in IDFormEnviado, which updateFormEnviado rewrites for all images of a
     * form.
     */
    public final long insertFormImg(FormPhoto photo) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("IDFormulario", photo.formId);
        row.put("IDFoto", photo.photoId);
        row.put("Label", photo.label);
        row.put("Imagen", photo.image);
        row.put("IDFormEnviado", photo.path);
        row.put("Procesando", photo.count);
        long rowId = database.insert("FormImg", null, row);
        database.close();
        return rowId;
    }

    /**
     * The returned ID is the PedidosData autoincrement key. getPedidos hands it to the OrderRecord
     * constructor, and deletePedido takes it to remove the row.
     */
    public final long insertPedido(OrderRecord order) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("IDPedido", order.orderId);
        row.put("IDCliente", order.clientId);
        row.put("IDDispositivo", order.deviceId);
        row.put("DetallePedido", order.orderDetail);
        row.put("TipoCredito", order.creditType);
        row.put("TipoFactura", order.invoiceType);
        row.put("Latitud", order.latitude);
        row.put("Longitud", order.longitude);
        row.put("Observaciones", order.remark);
        long rowId = database.insert("PedidosData", null, row);
        database.close();
        return rowId;
    }

    /**
     * product.name is stored in CodProducto and product.code in NombreProducto.
     * getProductosByCategoria reads them back with the same crossing, so each field's value
     * survives the round trip unchanged.
     */
    public final long insertProducto(ProductRecord product) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("IDProducto", product.productId);
        row.put("CodProducto", product.name);
        row.put("Descripcion", product.description);
        row.put("IDCategoria", product.categoryId);
        row.put("CodCliente", product.clientCode);
        row.put("NombreProducto", product.code);
        row.put("TipoComprobante", product.receiptType);
        // PrecioBase is NUMERIC but is read back with getFloat. A price such as 12.5 returns as
        // 12.5f, and a value with more digits than a float holds comes back rounded.
        row.put("PrecioBase", product.price);
        long rowId = database.insert("Productos", null, row);
        database.close();
        return rowId;
    }

    /**
     * phone goes into PuntosLatitud, city into PuntosLongitud and zone into PuntosIMEI. getPuntos
     * reads those columns back into the same fields, and also reads the autoincrement IDPuntos
     * into clientId, which deletePunto expects.
     */
    public final long insertPunto(ClientRecord client) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("PuntosNombre", client.name);
        row.put("PuntosDireccion", client.address);
        row.put("PuntosLatitud", client.phone);
        row.put("PuntosLongitud", client.city);
        row.put("PuntosIMEI", client.zone);
        long rowId = database.insert("PuntosTable", null, row);
        database.close();
        return rowId;
    }

    /**
     * Rutas has no key, so duplicate routeIds are kept. deleteAllRutas removes only rows with
     * IDRuta above 0.
     */
    public final long insertRuta(RouteRecord record) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("IDRuta", record.routeId);
        row.put("NombreRuta", record.routeName);
        row.put("IDZona", record.zoneId);
        long rowId = database.insert("Rutas", null, row);
        database.close();
        return rowId;
    }

    /**
     * Each insert adds a new autoincremented row. Unless deleteAllServer runs first, the earlier
     * rows remain, and getServer returns whichever row its unordered query yields first.
     */
    public final long insertServer(SyncRecord record) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("Server", record.tableName);
        row.put("ServerDataFecha", record.data);
        long rowId = database.insert("Server", null, row);
        database.close();
        return rowId;
    }

    /**
     * creditDescription is stored in Siglas and creditLimit in the TEXT column MultxImp.
     * getTiposFacturacion reads both back with getString.
     */
    public final long insertTipoFacturacion(CreditRecord record) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("ID", record.creditId);
        row.put("Nombre", record.creditName);
        row.put("Siglas", record.creditDescription);
        row.put("MultxImp", record.creditLimit);
        long rowId = database.insert("TipoFacturacion", null, row);
        database.close();
        return rowId;
    }

    /**
     * TipoDePago has no key, so a repeated paymentTypeId gives two rows. deleteAllTiposDePago
     * clears the rows whose ID is above 0.
     */
    public final long insertTipoDePago(PaymentTypeRecord record) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("ID", record.paymentTypeId);
        row.put("Nombre", record.paymentTypeName);
        long rowId = database.insert("TipoDePago", null, row);
        database.close();
        return rowId;
    }

    /**
     * Zonas has no key. The stored zoneId is the value that getRutasByZona and getClientes later
     * match against their IDZona columns.
     */
    public final long insertZona(ZoneRecord record) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("IDZona", record.zoneId);
        row.put("NombreZona", record.zoneName);
        long rowId = database.insert("Zonas", null, row);
        database.close();
        return rowId;
    }

    /**
     * typeId fills IDCategoria, and getProductosByCategoria matches Productos rows against that
     * same id.
     */
    public final long insertCategoria(TypeRecord record) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("IDCategoria", record.typeId);
        row.put("NombreCategoria", record.typeName);
        long rowId = database.insert("Categorias", null, row);
        database.close();
        return rowId;
    }

    /**
     * productName goes into Nombre, quantity into Data and total into Fecha. getCheckIns reads
     * them back, together with the autoincrement IDCheckIn as lineNumber, which deleteCheckIn
     * takes.
     */
    public final long insertCheckIn(DetailRecord record) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("Nombre", record.productName);
        row.put("Data", record.quantity);
        row.put("Fecha", record.total);
        long rowId = database.insert("CheckInTable", null, row);
        database.close();
        return rowId;
    }

    /**
     * Clientes has no key. deleteAllClientes clears only rows whose IDCliente is above 0, and
     * getClientes selects rows by the zoneId and routeId written here.
     */
    public final long insertCliente(ConfigRecord record) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("CodCliente", record.code);
        row.put("Direccion", record.address);
        row.put("IDCliente", record.clientId);
        row.put("IDRuta", record.routeId);
        row.put("IDZona", record.zoneId);
        row.put("NombreCliente", record.name);
        row.put("Latitud", record.latitude);
        row.put("Longitud", record.longitude);
        // Stored as the text "true" or "false". getClientes restores it with Boolean.valueOf,
        // which yields true only for "true" in any letter case and false for anything else, NULL
        // included.
        row.put("GeoPedido", String.valueOf(record.pedidoGeo));
        // LimiteCredito is NUMERIC and is read back with getFloat, so a long decimal value may
        // return rounded.
        row.put("LimiteCredito", record.creditLimit);
        long rowId = database.insert("Clientes", null, row);
        database.close();
        return rowId;
    }

    /**
     * IDFormulario is not unique in FormBody, so only the first row the cursor yields is returned.
     * With no row, the FormFields comes back empty (fields "").
     */
    public final FormFields getFormBody(int formId) {
        SQLiteDatabase database = this.getWritableDatabase();
        // formId is bound as a text argument. SQLite applies the INTEGER column's affinity in the
        // comparison, so the bound "5" still matches a stored 5.
        Cursor cursor = database.query("FormBody", new String[]
            {"IDFormulario", "Campos"}, "IDFormulario=?", new String[]
            {String.valueOf(formId)}, null, null, null, null);
        FormFields fields = new FormFields();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                fields.formId = cursor.getInt(cursor.getColumnIndexOrThrow("IDFormulario"));
                fields.fields = cursor.getString(cursor.getColumnIndexOrThrow("Campos"));
            }
            cursor.close();
            database.close();
        }
        return fields;
    }

    /**
     * The filter ID>0 matches every autoincremented row, because such IDs start at 1, so the
     * result is the first Server row the query yields. The ID is copied into record.timestamp.
     */
    public final SyncRecord getServer() {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query("Server", new String[]
            {"ID", "Server", "ServerDataFecha"}, "ID>?", new String[]
            {String.valueOf(0)}, null, null, null, null);
        SyncRecord record = new SyncRecord();
        if (cursor != null) {
            try {
                // On an empty table moveToFirst returns false and the following getLong throws.
                // The catch swallows the exception, and the caller receives the new SyncRecord
                // with its default field values.
                cursor.moveToFirst();
                record.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
                record.tableName = cursor.getString(cursor.getColumnIndexOrThrow("Server"));
                record.data = cursor.getString(cursor.getColumnIndexOrThrow("ServerDataFecha"));
                cursor.close();
                database.close();
            } catch (Exception ignored) {
            }
        }
        return record;
    }

    /**
     * Returns ConfigRecord items for one zone and route, with the routeId argument matched against
     * IDRuta. For example, zoneId 3 and routeId 7 build "SELECT * FROM Clientes WHERE IDZona=3 AND
     * IDRuta=7". Both arguments are ints, so only digits and a minus sign enter the SQL text. No
     * match gives an empty list.
     */
    public final List<ConfigRecord> getClientes(int zoneId, int routeId) {
        List clients = new ArrayList();
        String query = "SELECT * FROM Clientes WHERE IDZona=" + zoneId + " AND IDRuta=" + routeId;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        // The do-while reads the row that moveToFirst positioned on before calling moveToNext. An
        // empty result skips the loop and leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
                ConfigRecord config = new ConfigRecord();
                config.code = cursor.getString(cursor.getColumnIndexOrThrow("CodCliente"));
                config.address = cursor.getString(cursor.getColumnIndexOrThrow("Direccion"));
                config.clientId = cursor.getInt(cursor.getColumnIndexOrThrow("IDCliente"));
                config.routeId = cursor.getInt(cursor.getColumnIndexOrThrow("IDRuta"));
                config.zoneId = cursor.getInt(cursor.getColumnIndexOrThrow("IDZona"));
                config.name = cursor.getString(cursor.getColumnIndexOrThrow("NombreCliente"));
                config.latitude = cursor.getString(cursor.getColumnIndexOrThrow("Latitud"));
                config.longitude = cursor.getString(cursor.getColumnIndexOrThrow("Longitud"));
                // A GeoPedido written as String.valueOf(true) reads back as true; "false", any
                // other text or NULL gives false.
                config.pedidoGeo = Boolean.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("GeoPedido")));
                config.creditLimit = cursor.getFloat(cursor.getColumnIndexOrThrow("LimiteCredito"));
                clients.add(config);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return clients;
    }

    /**
     * Every FormHead row with this IDFormulario is removed, not just one, because the column is
     * not unique.
     */
    public final void deleteFormHead(long formId) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("FormHead", "IDFormulario=?", new String[]
            {String.valueOf(formId)});
        database.close();
    }

    /**
     * Sets Procesando on one FormImg row, found by its autoincrement ID. Any nonzero value takes
     * the row out of getPendingFormImgs, and 0 puts it back. Both arguments are numbers, so only
     * digits and a minus sign enter the SQL. Every exception, including a failure to open the
     * database, is swallowed, and the caller gets no result.
     */
    public final void updateProcesando(long rowId, int value) {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            database.execSQL("UPDATE FormImg SET Procesando = " + value + " WHERE ID = " + rowId);
            database.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Updates all FormImg rows of the form, not a single image. value and formId are passed as
     * bound arguments rather than joined into the SQL, and any exception is swallowed.
     */
    public final void updateFormEnviado(long formId, String value) {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            database.execSQL("UPDATE FormImg SET IDFormEnviado = ? WHERE IDFormulario = ?",
                    new Object[]{value, formId});
            database.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * routeId and routeName carry IDRuta and NombreRuta, and zoneId carries IDZona. This
     * matches what insertRuta writes.
     */
    public final List<RouteRecord> getRutasByZona(int zoneId) {
        List records = new ArrayList();
        // zoneId is an int, so only digits and a minus sign reach the SQL. An unknown zone returns
        // an empty list.
        String query = "SELECT * FROM Rutas WHERE IDZona=" + zoneId;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                RouteRecord record = new RouteRecord();
                record.routeId = cursor.getInt(cursor.getColumnIndexOrThrow("IDRuta"));
                record.routeName = cursor.getString(cursor.getColumnIndexOrThrow("NombreRuta"));
                record.zoneId = cursor.getInt(cursor.getColumnIndexOrThrow("IDZona"));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return records;
    }

    /**
     * The text "0" is compared with the INTEGER column as the number 0. Rows with IDFormulario 0,
     * a negative id or NULL are therefore kept.
     */
    public final void deleteAllFormHead() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("FormHead", "IDFormulario >? ", new String[]
            {"0"});
        database.close();
    }

    /**
     * Removes every FormBody row of the form. After this call getFormBody returns an empty
     * FormFields for that id.
     */
    public final void deleteFormBody(long formId) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("FormBody", "IDFormulario=?", new String[]
            {String.valueOf(formId)});
        database.close();
    }

    /**
     * Products whose IDCategoria equals the argument. That column is written from and read into
     * product.categoryId, as in insertProducto.
     */
    public final List<ProductRecord> getProductosByCategoria(int categoriaId) {
        List records = new ArrayList();
        String query = "SELECT * FROM Productos WHERE IDCategoria=" + categoriaId;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                ProductRecord record = new ProductRecord();
                record.productId = cursor.getInt(cursor.getColumnIndexOrThrow("IDProducto"));
                record.name = cursor.getString(cursor.getColumnIndexOrThrow("CodProducto"));
                record.description = cursor.getString(cursor.getColumnIndexOrThrow("Descripcion"));
                record.categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("IDCategoria"));
                record.clientCode = cursor.getString(cursor.getColumnIndexOrThrow("CodCliente"));
                record.code = cursor.getString(cursor.getColumnIndexOrThrow("NombreProducto"));
                record.receiptType = cursor.getString(cursor.getColumnIndexOrThrow("TipoComprobante"));
                // PrecioBase goes through getFloat, so the price reaches the caller as a float.
                record.price = cursor.getFloat(cursor.getColumnIndexOrThrow("PrecioBase"));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return records;
    }

    public final void deleteAllFormBody() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Same filter as deleteAllFormHead: only rows whose IDFormulario is above 0 are deleted.
        database.delete("FormBody", "IDFormulario>?", new String[]
            {"0"});
        database.close();
    }

    /**
     * ID is the autoincrement key that getFormDatas passes to the Contact constructor, so this
     * removes at most one row.
     */
    public final void deleteFormData(long id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("FormData", "ID=?", new String[]
            {String.valueOf(id)});
        database.close();
    }

    /**
     * Accounts of one client, matched on IDCliente, which insertCuentaCobrar fills from
     * entry.clientId. MontoPendiente is a TEXT column and comes back as a string in
     * entry.pendingAmount.
     */
    public final List<ReceivableRecord> getCuentasByCliente(int clienteId) {
        List entries = new ArrayList();
        // clienteId is an int, so the concatenated text is digits with an optional minus sign.
        String query = "SELECT * FROM CtasxCobrar WHERE IDCliente=" + String.valueOf(clienteId);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                ReceivableRecord entry = new ReceivableRecord();
                entry.code = cursor.getInt(cursor.getColumnIndexOrThrow("IDCuentaCobrar"));
                entry.documentNumber = cursor.getString(cursor.getColumnIndexOrThrow("NoDocumento"));
                entry.pendingAmount = cursor.getString(cursor.getColumnIndexOrThrow("MontoPendiente"));
                entry.clientId = cursor.getInt(cursor.getColumnIndexOrThrow("IDCliente"));
                entry.dueDate = cursor.getString(cursor.getColumnIndexOrThrow("FechaVencimiento"));
                entries.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return entries;
    }

    /**
     * ID>0 covers every autoincremented Server row. Any exception is swallowed, so a failed delete
     * leaves the old row for getServer.
     */
    public final void deleteAllServer() {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            database.delete("Server", "ID>?", new String[]
                {"0"});
            database.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes the single PedidosData row whose autoincrement ID getPedidos handed to OrderRecord.
     */
    public final void deletePedido(long id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("PedidosData", "ID=?", new String[]
            {String.valueOf(id)});
        database.close();
    }

    /**
     * FormEnUso IDs are autoincremented from 1, so ID>0 clears the whole table.
     */
    public final void deleteAllFormEnUso() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("FormEnUso", "ID>?", new String[]
            {"0"});
        database.close();
    }

    /**
     * Removes the single CobrosData row whose ID getCobros passed to the Payment constructor.
     */
    public final void deleteCobro(long id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("CobrosData", "ID=?", new String[]
            {String.valueOf(id)});
        database.close();
    }

    /**
     * Zonas has no key. Rows with IDZona of 0, below 0 or NULL survive this filter.
     */
    public final void deleteAllZonas() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("Zonas", "IDZona>?", new String[]
            {"0"});
        database.close();
    }

    /**
     * Deletes one image row by its autoincrement ID, the same key that updateProcesando uses.
     */
    public final void deleteFormImg(long id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("FormImg", "ID=?", new String[]
            {String.valueOf(id)});
        database.close();
    }

    /**
     * Only rows whose IDRuta is above 0 are removed.
     */
    public final void deleteAllRutas() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("Rutas", "IDRuta>?", new String[]
            {"0"});
        database.close();
    }

    /**
     * Removes the GpsData row whose ID getGpsData passed to the GpsPosition constructor.
     */
    public final void deleteGpsData(long id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("GpsData", "ID=?", new String[]
            {String.valueOf(id)});
        database.close();
    }

    /**
     * Only rows whose IDCategoria is above 0 are removed.
     */
    public final void deleteAllCategorias() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("Categorias", "IDCategoria>?", new String[]
            {"0"});
        database.close();
    }

    /**
     * The key is the autoincrement IDPuntos, which getPuntos places in ClientRecord.clientId.
     */
    public final void deletePunto(long puntoId) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("PuntosTable", "IDPuntos=?", new String[]
            {String.valueOf(puntoId)});
        database.close();
    }

    /**
     * Only rows whose IDProducto is above 0 are removed.
     */
    public final void deleteAllProductos() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("Productos", "IDProducto>?", new String[]
            {"0"});
        database.close();
    }

    /**
     * The key is IDCheckIn, which getCheckIns places in DetailRecord.lineNumber.
     */
    public final void deleteCheckIn(long id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("CheckInTable", "IDCheckIn=?", new String[]
            {String.valueOf(id)});
        database.close();
    }

    /**
     * Only rows whose IDCliente is above 0 are removed.
     */
    public final void deleteAllClientes() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("Clientes", "IDCliente>?", new String[]
            {"0"});
        database.close();
    }

    /**
     * SQLite matches column names without regard to case, so buffer refers to the Buffer column.
     * id is a long, so only digits and a minus sign enter the SQL.
     */
    public final void markGpsBuffered(long id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE GpsData SET buffer=1 WHERE ID = " + id);
        database.close();
    }

    /**
     * Rows with ID 0, below 0 or NULL stay, because TipoDePago IDs are not autoincremented.
     */
    public final void deleteAllTiposDePago() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("TipoDePago", "ID>?", new String[]
            {"0"});
        database.close();
    }

    /**
     * TipoFacturacion IDs are not autoincremented, so only rows with an ID above 0 go.
     */
    public final void deleteAllTiposFacturacion() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("TipoFacturacion", "ID>?", new String[]
            {"0"});
        database.close();
    }

    /**
     * Rows whose IDCuentaCobrar is 0, below 0 or NULL stay.
     */
    public final void deleteAllCuentasCobrar() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("CtasxCobrar", "IDCuentaCobrar>?", new String[]
            {"0"});
        database.close();
    }

    /**
     * Reads every FormHead row with no limit and returns a raw List of FormDefinition objects.
     */
    public final List getFormHeads() {
        List records = new ArrayList();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM FormHead", null);
        if (cursor.moveToFirst()) {
            do {
                FormDefinition definition = new FormDefinition();
                definition.formId = cursor.getInt(cursor.getColumnIndexOrThrow("IDFormulario"));
                definition.name = cursor.getString(cursor.getColumnIndexOrThrow("Nombre"));
                definition.key = cursor.getString(cursor.getColumnIndexOrThrow("Llave"));
                records.add(definition);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return records;
    }

    /**
     * Returns at most five rows, lowest ID first. If each returned row is deleted with
     * deleteFormData, the next call yields the following five in ID order.
     */
    public final List getFormDatas() {
        List records = new ArrayList();
        String query = "SELECT * FROM FormData order by ID ASC limit " + String.valueOf(5);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                // The ID passed to the constructor is the key that deleteFormData needs later.
                Contact contact = new Contact(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                contact.name = cursor.getString(cursor.getColumnIndexOrThrow("FormID"));
                contact.phone = cursor.getString(cursor.getColumnIndexOrThrow("DeviceID"));
                contact.email = cursor.getString(cursor.getColumnIndexOrThrow("FormDATA"));
                contact.city = cursor.getString(cursor.getColumnIndexOrThrow("Fecha"));
                contact.zone = cursor.getString(cursor.getColumnIndexOrThrow("Hora"));
                contact.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Lat"));
                contact.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Long"));
                records.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return records;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // All nineteen CREATE statements share one try block. An exception from any of them skips
        // the remaining ones and is not reported. Tables declared with INTEGER PRIMARY KEY
        // AUTOINCREMENT hand out IDs from 1 upward, which the ID>0 deletes rely on; the other
        // tables have no key and keep duplicate rows.
        try {
            database.execSQL(" CREATE TABLE FormHead (IDFormulario INTEGER , Nombre TEXT , Llave TEXT )");
            database.execSQL("CREATE TABLE FormBody (IDFormulario INTEGER , Campos TEXT )");
            database.execSQL("CREATE TABLE FormData (ID INTEGER PRIMARY KEY AUTOINCREMENT , FormID TEXT , DeviceID TEXT , FormDATA TEXT , Fecha TEXT , Hora TEXT , Lat TEXT, Long TEXT  )");
            database.execSQL("CREATE TABLE PedidosData (ID INTEGER PRIMARY KEY AUTOINCREMENT , IDPedido INTEGER , IDCliente INTEGER , IDDispositivo TEXT , DetallePedido TEXT , TipoCredito TEXT , TipoFactura TEXT , Latitud TEXT , Longitud TEXT , Observaciones TEXT )");
            database.execSQL("CREATE TABLE CobrosData (ID INTEGER PRIMARY KEY AUTOINCREMENT , IDCobro INTEGER , IDCuentaCobrar INTEGER , Abono NUMERIC , Observaciones TEXT , Cheque TEXT , IDDispositivo TEXT )");
            database.execSQL("CREATE TABLE FormEnUso ( ID INTEGER PRIMARY KEY AUTOINCREMENT ,IDFormulario INTEGER )");
            database.execSQL("CREATE TABLE FormImg ( ID INTEGER PRIMARY KEY AUTOINCREMENT , IDFormulario INTEGER , IDFoto INTEGER , Label TEXT , Imagen TEXT ,IDFormEnviado TEXT ,Procesando INTEGER  ) ");
            // Latitud, Longitud, Bateria, NoSatelites and Status are REAL, Velocidad and Buffer
            // are INTEGER, and the rest are TEXT. The getters in getGpsData convert these types to
            // the field types.
            database.execSQL("CREATE TABLE GpsData( ID INTEGER PRIMARY KEY AUTOINCREMENT , IDDispositivo TEXT , Latitud REAL , Longitud REAL , Bateria REAL , Velocidad INTEGER , IDCell1 TEXT , IDCell2 TEXT , IDCell3 TEXT , PowerCell1 TEXT , PowerCell2 TEXT , PowerCell3 TEXT , Wifi1 TEXT , Wifi2 TEXT , Wifi3 TEXT , NoSatelites REAL , Fix TEXT , FechaHora TEXT , Evento TEXT , Direccion TEXT , MacAddress TEXT , Version TEXT , Status REAL , Buffer INTEGER  )");
            database.execSQL("CREATE TABLE Server ( ID INTEGER PRIMARY KEY AUTOINCREMENT ,Server TEXT ,ServerDataFecha TEXT)");
            database.execSQL("CREATE TABLE PuntosTable (IDPuntos INTEGER PRIMARY KEY AUTOINCREMENT , PuntosNombre TEXT , PuntosDireccion TEXT , PuntosLatitud TEXT , PuntosLongitud TEXT , PuntosIMEI TEXT )");
            database.execSQL("CREATE TABLE CheckInTable ( IDCheckIn INTEGER PRIMARY KEY AUTOINCREMENT ,Nombre TEXT ,Data TEXT ,Fecha TEXT )");
            database.execSQL(" CREATE TABLE Zonas (IDZona INTEGER , NombreZona TEXT )");
            database.execSQL(" CREATE TABLE Rutas (IDRuta INTEGER , NombreRuta TEXT , IDZona INTEGER )");
            database.execSQL(" CREATE TABLE Categorias (IDCategoria INTEGER , NombreCategoria TEXT )");
            database.execSQL("CREATE TABLE Productos (IDProducto INTEGER , CodProducto TEXT , NombreProducto TEXT , Descripcion TEXT , IDCategoria INTEGER , PrecioBase NUMERIC , TipoComprobante TEXT ,CodCliente TEXT )");
            database.execSQL("CREATE TABLE Clientes (IDCliente INTEGER , NombreCliente TEXT , CodCliente TEXT , IDZona INTEGER , Direccion TEXT , IDRuta INTEGER , Latitud TEXT , Longitud TEXT , GeoPedido TEXT , LimiteCredito NUMERIC )");
            database.execSQL(" CREATE TABLE TipoDePago (ID INTEGER , Nombre TEXT )");
            database.execSQL(" CREATE TABLE TipoFacturacion (ID INTEGER , Nombre TEXT , Siglas TEXT ,MultxImp TEXT )");
            database.execSQL(" CREATE TABLE CtasxCobrar (IDCuentaCobrar INTEGER , MontoPendiente TEXT , NoDocumento TEXT ,IDCliente INTEGER , FechaVencimiento TEXT )");
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS FormHead");
        db.execSQL("DROP TABLE IF EXISTS FormBody");
        db.execSQL("DROP TABLE IF EXISTS FormData");
        db.execSQL("DROP TABLE IF EXISTS PedidosData");
        db.execSQL("DROP TABLE IF EXISTS CobrosData");
        db.execSQL("DROP TABLE IF EXISTS FormEnUso");
        db.execSQL("DROP TABLE IF EXISTS FormImg");
        db.execSQL("DROP TABLE IF EXISTS GpsData");
        db.execSQL("DROP TABLE IF EXISTS Zonas");
        db.execSQL("DROP TABLE IF EXISTS Rutas");
        db.execSQL("DROP TABLE IF EXISTS Categorias");
        db.execSQL("DROP TABLE IF EXISTS Productos");
        db.execSQL("DROP TABLE IF EXISTS Clientes");
        db.execSQL("DROP TABLE IF EXISTS TipoDePago");
        db.execSQL("DROP TABLE IF EXISTS TipoFacturacion");
        db.execSQL("DROP TABLE IF EXISTS CtasxCobrar");
        db.execSQL("DROP TABLE IF EXISTS Server");
        db.execSQL("DROP TABLE IF EXISTS PuntosTable");
        db.execSQL("DROP TABLE IF EXISTS CheckInTable");
        // onCreate runs on the same handle, so the fresh tables exist before the helper returns
        // the database to the method that opened it.
        this.onCreate(db);
    }

    /**
     * Returns at most five orders. Unlike getFormDatas the query has no ORDER BY, so the row order
     * is whatever SQLite yields.
     */
    public final List getPedidos() {
        List records = new ArrayList();
        String query = "SELECT * FROM PedidosData limit " + String.valueOf(5);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                // The autoincrement ID goes into the constructor, and deletePedido later takes it.
                OrderRecord record = new OrderRecord(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                record.orderId = cursor.getInt(cursor.getColumnIndexOrThrow("IDPedido"));
                record.clientId = cursor.getInt(cursor.getColumnIndexOrThrow("IDCliente"));
                record.deviceId = cursor.getString(cursor.getColumnIndexOrThrow("IDDispositivo"));
                record.orderDetail = cursor.getString(cursor.getColumnIndexOrThrow("DetallePedido"));
                record.creditType = cursor.getString(cursor.getColumnIndexOrThrow("TipoCredito"));
                record.invoiceType = cursor.getString(cursor.getColumnIndexOrThrow("TipoFactura"));
                record.latitude = cursor.getString(cursor.getColumnIndexOrThrow("Latitud"));
                record.longitude = cursor.getString(cursor.getColumnIndexOrThrow("Longitud"));
                record.remark = cursor.getString(cursor.getColumnIndexOrThrow("Observaciones"));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return records;
    }

    /**
     * At most five payments, with no ORDER BY in the query.
     */
    public final List getCobros() {
        List records = new ArrayList();
        String query = "SELECT * FROM CobrosData limit " + String.valueOf(5);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Payment payment = new Payment(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                payment.cobroId = cursor.getInt(cursor.getColumnIndexOrThrow("IDCobro"));
                payment.cuentaCobrarId = cursor.getInt(cursor.getColumnIndexOrThrow("IDCuentaCobrar"));
                // Abono is a NUMERIC column and is read back with getDouble.
                payment.abono = cursor.getDouble(cursor.getColumnIndexOrThrow("Abono"));
                payment.observaciones = cursor.getString(cursor.getColumnIndexOrThrow("Observaciones"));
                payment.cheque = cursor.getString(cursor.getColumnIndexOrThrow("Cheque"));
                payment.deviceId = cursor.getString(cursor.getColumnIndexOrThrow("IDDispositivo"));
                records.add(payment);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return records;
    }

    /**
     * Reads every FormEnUso row with no limit. Each FormRef carries both the row ID and
     * IDFormulario.
     */
    public final List getFormsEnUso() {
        List records = new ArrayList();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM FormEnUso", null);
        if (cursor.moveToFirst()) {
            do {
                FormRef ref = new FormRef(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                ref.formId = cursor.getInt(cursor.getColumnIndexOrThrow("IDFormulario"));
                records.add(ref);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return records;
    }

    /**
     * The LIMIT of 1 means the list holds zero or one FormImg.
     */
    public final List getPendingFormImgs() {
        List results = new ArrayList();
        // Procesando = 0 excludes rows with any other value and rows where it is NULL.
        String query = "SELECT * FROM FormImg WHERE Procesando = 0  limit " + String.valueOf(1);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                FormPhoto photo = new FormPhoto(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                photo.formId = cursor.getInt(cursor.getColumnIndexOrThrow("IDFormulario"));
                photo.photoId = cursor.getInt(cursor.getColumnIndexOrThrow("IDFoto"));
                photo.label = cursor.getString(cursor.getColumnIndexOrThrow("Label"));
                photo.image = cursor.getString(cursor.getColumnIndexOrThrow("Imagen"));
                photo.path = cursor.getString(cursor.getColumnIndexOrThrow("IDFormEnviado"));
                photo.count = cursor.getInt(cursor.getColumnIndexOrThrow("Procesando"));
                results.add(photo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return results;
    }

    /**
     * Returns at most five rows, with no ORDER BY in the query.
     */
    public final List getPuntos() {
        List results = new ArrayList();
        String query = "SELECT * FROM PuntosTable limit " + String.valueOf(5);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                ClientRecord record = new ClientRecord();
                // IDPuntos is placed in clientId, and that value is what deletePunto takes.
                record.clientId = cursor.getInt(cursor.getColumnIndexOrThrow("IDPuntos"));
                record.name = cursor.getString(cursor.getColumnIndexOrThrow("PuntosNombre"));
                record.address = cursor.getString(cursor.getColumnIndexOrThrow("PuntosDireccion"));
                record.zone = cursor.getString(cursor.getColumnIndexOrThrow("PuntosIMEI"));
                record.phone = cursor.getString(cursor.getColumnIndexOrThrow("PuntosLatitud"));
                record.city = cursor.getString(cursor.getColumnIndexOrThrow("PuntosLongitud"));
                results.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return results;
    }

    /**
     * Returns at most five check-ins, with no ORDER BY in the query.
     */
    public final List getCheckIns() {
        List results = new ArrayList();
        String query = "SELECT * FROM CheckInTable limit " + String.valueOf(5);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                DetailRecord record = new DetailRecord();
                // lineNumber carries the autoincrement IDCheckIn that deleteCheckIn expects.
                record.lineNumber = cursor.getInt(cursor.getColumnIndexOrThrow("IDCheckIn"));
                record.productName = cursor.getString(cursor.getColumnIndexOrThrow("Nombre"));
                record.quantity = cursor.getString(cursor.getColumnIndexOrThrow("Data"));
                record.total = cursor.getString(cursor.getColumnIndexOrThrow("Fecha"));
                results.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return results;
    }

    /**
     * Returns at most five GPS rows with no ORDER BY, and rows already marked by markGpsBuffered
     * are included.
     */
    public final List getGpsData() {
        List positions = new ArrayList();
        String query = "SELECT *  FROM GpsData limit " + String.valueOf(5);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                // ID is read as a long and handed to the constructor for deleteGpsData and
                // markGpsBuffered.
                GpsPosition position = new GpsPosition(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                position.deviceId = cursor.getString(cursor.getColumnIndexOrThrow("IDDispositivo"));
                position.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Latitud"));
                position.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Longitud"));
                position.battery = cursor.getDouble(cursor.getColumnIndexOrThrow("Bateria"));
                position.speed = cursor.getInt(cursor.getColumnIndexOrThrow("Velocidad"));
                position.source = cursor.getString(cursor.getColumnIndexOrThrow("IDCell1"));
                position.location = cursor.getString(cursor.getColumnIndexOrThrow("IDCell2"));
                position.zone = cursor.getString(cursor.getColumnIndexOrThrow("IDCell3"));
                // The TEXT columns PowerCell1 to PowerCell3 are read with getInt, which converts
                // their text to a number.
                position.sequence = cursor.getInt(cursor.getColumnIndexOrThrow("PowerCell1"));
                position.sent = cursor.getInt(cursor.getColumnIndexOrThrow("PowerCell2"));
                position.pending = cursor.getInt(cursor.getColumnIndexOrThrow("PowerCell3"));
                position.user = cursor.getString(cursor.getColumnIndexOrThrow("Wifi1"));
                position.session = cursor.getString(cursor.getColumnIndexOrThrow("Wifi2"));
                position.token = cursor.getString(cursor.getColumnIndexOrThrow("Wifi3"));
                // NoSatelites is REAL but is read with getInt, so a stored 7.0 comes back as 7.
                position.status = cursor.getInt(cursor.getColumnIndexOrThrow("NoSatelites"));
                position.timestamp = cursor.getString(cursor.getColumnIndexOrThrow("FechaHora"));
                position.event = cursor.getInt(cursor.getColumnIndexOrThrow("Evento"));
                position.tag = cursor.getString(cursor.getColumnIndexOrThrow("Direccion"));
                position.extraA = cursor.getString(cursor.getColumnIndexOrThrow("MacAddress"));
                position.extraB = cursor.getString(cursor.getColumnIndexOrThrow("Version"));
                // Status is REAL and is read with getInt, in the same way as NoSatelites.
                position.counter = cursor.getInt(cursor.getColumnIndexOrThrow("Status"));
                position.retries = cursor.getInt(cursor.getColumnIndexOrThrow("Buffer"));
                positions.add(position);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return positions;
    }

    /**
     * Reads all zones with no filter or limit.
     */
    public final List<ZoneRecord> getZonas() {
        List records = new ArrayList();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM Zonas", null);
        if (cursor.moveToFirst()) {
            do {
                ZoneRecord record = new ZoneRecord();
                record.zoneId = cursor.getInt(cursor.getColumnIndexOrThrow("IDZona"));
                record.zoneName = cursor.getString(cursor.getColumnIndexOrThrow("NombreZona"));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return records;
    }

    /**
     * Reads all categories, whose typeId values are the ids accepted by getProductosByCategoria.
     */
    public final List<TypeRecord> getCategorias() {
        List records = new ArrayList();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM Categorias", null);
        if (cursor.moveToFirst()) {
            do {
                TypeRecord record = new TypeRecord();
                record.typeId = cursor.getInt(cursor.getColumnIndexOrThrow("IDCategoria"));
                record.typeName = cursor.getString(cursor.getColumnIndexOrThrow("NombreCategoria"));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return records;
    }

    /**
     * Reads every TipoDePago row and returns one PaymentTypeRecord per row.
     */
    public final List<PaymentTypeRecord> getTiposDePago() {
        List records = new ArrayList();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM TipoDePago", null);
        if (cursor.moveToFirst()) {
            do {
                PaymentTypeRecord record = new PaymentTypeRecord();
                record.paymentTypeId = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
                record.paymentTypeName = cursor.getString(cursor.getColumnIndexOrThrow("Nombre"));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return records;
    }

    /**
     * Reads every TipoFacturacion row. MultxImp comes back as a string in creditLimit.
     */
    public final List<CreditRecord> getTiposFacturacion() {
        List records = new ArrayList();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM TipoFacturacion", null);
        if (cursor.moveToFirst()) {
            do {
                CreditRecord record = new CreditRecord();
                record.creditId = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
                record.creditName = cursor.getString(cursor.getColumnIndexOrThrow("Nombre"));
                record.creditDescription = cursor.getString(cursor.getColumnIndexOrThrow("Siglas"));
                record.creditLimit = cursor.getString(cursor.getColumnIndexOrThrow("MultxImp"));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return records;
    }
}
