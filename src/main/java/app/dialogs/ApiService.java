/*
 * Declares the backend HTTP contract as a Retrofit interface, for which Retrofit builds the
 * implementation at runtime. Each method maps to one POST endpoint, resolved against the base URL,
 * and sends its argument as the request body. Callers get an unexecuted Call and pick execute() or
 * enqueue(). Nothing is sent before that, and a Call runs only once unless cloned. Most replies
 * are typed ApiResponse<T>, so one wrapper shape is decoded for the JSON endpoints, with T ranging
 * from Boolean to lists of records.
 */
package app.dialogs;

import com.norlanix.CargoModeHolder;
import com.norlanix.PrintModeHolder;
import com.norlanix.OperationRequest2;
import com.norlanix.WareInfo;
import com.norlanix.ZoneBarcodeKey;
import com.norlanix.WareBarcodes;
import com.norlanix.ContainerReference;
import com.norlanix.OperationResult;
import com.norlanix.OperationData;
import com.norlanix.ReturnItem;
import com.norlanix.FreeRemainsInfo;
import com.norlanix.WareInfo2;
import com.norlanix.DocumentTypeHolder;
import com.norlanix.WareParameters;
import com.norlanix.WarePhoto;
import com.norlanix.PriorityName;
import com.norlanix.AppNotification;
import com.norlanix.PhotoInfo;
import com.norlanix.TareInfo;
import com.norlanix.ProblemRecord;
import com.norlanix.DocLocation;
import com.norlanix.WareUidHolder;
import com.norlanix.PhoneDeviceData;
import com.norlanix.ContainerInfo3;
import com.norlanix.VersionInfo;
import com.norlanix.OperationRouteData;
import com.norlanix.MovementDocument;
import com.norlanix.DocContainers;
import com.norlanix.UidHolder;
import com.norlanix.DocumentHeader;
import com.norlanix.PortionTask;
import com.norlanix.TaskResult2;
import com.norlanix.TaskData2;
import com.norlanix.TareInfo2;
import com.norlanix.data.ApiResponse;
import com.norlanix.EmptyPlaceholder;
import com.norlanix.LocationRequest;
import com.norlanix.DocumentRequest;
import com.norlanix.PackagingRatios;
import com.norlanix.LocationsRequest;
import com.norlanix.LocationCellRequest;
import com.norlanix.GoodItem;
import com.norlanix.BarcodeHolder;
import com.norlanix.BaseUnit;
import com.norlanix.BarcodeItem;
import com.norlanix.CargoLocationRequest;
import com.norlanix.LocationRecord;
import com.norlanix.WareRequest;
import com.norlanix.DocumentRequest2;
import com.norlanix.Location;
import com.norlanix.TaskKey;
import com.norlanix.WareBatch;
import com.norlanix.BarcodesAndUnits;
import com.norlanix.OperationStatistics;
import com.norlanix.StatisticsHolder;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

/**
 * No method uses path or query parameters, so all input travels in the body. Endpoints with
 * nothing to send still pass an EmptyPlaceholder.
 */
public interface ApiService
{
  /**
   * The Boolean result separates a reachable server answering false from a transport failure,
   * which Retrofit reports as an IOException or onFailure instead.
   */
  @POST(value = "Check") Call<ApiResponse<Boolean>> check(@Body EmptyPlaceholder x);
  @POST(value = "GetBatchPropertyValues") Call<ApiResponse<List<BaseUnit>>> getBatchPropertyValues(@Body BaseUnit x);
  @POST(value = "GetDocuments") Call<ApiResponse<List<DocumentHeader>>> getDocuments(@Body DocumentRequest x);
  @POST(value = "GetLocationDataByBarcode") Call<ApiResponse<Location>> getLocationDataByBarcode(@Body LocationCellRequest x);
  /**
   * ConnectTimeout and ReadTimeout are this method's own annotations, holding 3 s to connect and
   * 60 s to read. Unannotated methods keep whatever limits the client applies by default.
   */
  @ConnectTimeout(value = 3, unit = TimeUnit.SECONDS) @ReadTimeout(value = 60, unit = TimeUnit.SECONDS) @POST(value = "GetWareNumberOfPhotos") Call<ApiResponse<PhotoInfo>> getWareNumberOfPhotos(@Body WareRequest x);
  @POST(value = "GetCounterparties") Call<ApiResponse<List<PriorityName>>> getCounterparties(@Body EmptyPlaceholder x);
  @POST(value = "GetWareBarcodeData") Call<ApiResponse<List<GoodItem>>> getWareBarcodeData(@Body WareUidHolder x);
  /**
   * Returns a raw ResponseBody, which Retrofit's built-in converter passes through unparsed, so
   * the caller must read and close it. The connect limit here is 30 s, ten times that of
   * GetWareNumberOfPhotos.
   */
  @ConnectTimeout(value = 30, unit = TimeUnit.SECONDS) @ReadTimeout(value = 60, unit = TimeUnit.SECONDS) @POST(value = "GetWarePhoto") Call<ResponseBody> getWarePhoto(@Body WarePhoto x);
  @POST(value = "GetWareParameters") Call<ApiResponse<WareInfo2>> getWareParameters(@Body WareUidHolder x);
  @POST(value = "GetOperationsByZone") Call<ApiResponse<TaskData2>> getOperationsByZone(@Body DocumentRequest2 x);
  @POST(value = "WriteOff") Call<ApiResponse<OperationResult>> writeOff(@Body ProblemRecord x);
  @POST(value = "GetNotifications") Call<ApiResponse<List<AppNotification>>> getNotifications(@Body EmptyPlaceholder x);
  @POST(value = "CompleteUnloading") Call<ApiResponse<Boolean>> completeUnloading(@Body TaskKey x);
  @POST(value = "GetUserStat") Call<ApiResponse<StatisticsHolder>> getUserStat(@Body CargoModeHolder x);
  /**
   * Also returns a raw ResponseBody, with only a read limit of 60 s, so its bytes reach the caller
   * unparsed and the caller must close the body.
   */
  @ReadTimeout(value = 60, unit = TimeUnit.SECONDS) @POST(value = "GetAPK") Call<ResponseBody> getApk(@Body EmptyPlaceholder x);
  @POST(value = "MakeCall") Call<ApiResponse<Boolean>> makeCall(@Body PhoneDeviceData x);
  @POST(value = "GetOperationsUnloading") Call<ApiResponse<OperationRouteData>> getOperationsUnloading(@Body ZoneBarcodeKey x);
  @POST(value = "BlockOversize") Call<ApiResponse<Boolean>> blockOversize(@Body LocationsRequest x);
  @POST(value = "SetPackingParameters") Call<ApiResponse<Boolean>> setPackingParameters(@Body PackagingRatios x);
  /**
   * GetUnitParameters, DeleteUnit, GetUnitByRatio and SetUnitParameters all send a BarcodeItem.
   * The lookups return the same type, so a fetched item can be edited and passed straight to
   * SetUnitParameters.
   */
  @POST(value = "GetUnitParameters") Call<ApiResponse<BarcodeItem>> getUnitParameters(@Body BarcodeItem x);
  @POST(value = "GetLotParametrsByWare") Call<ApiResponse<List<WareBatch>>> getLotParametersByWare(@Body CargoLocationRequest x);
  @POST(value = "DeleteUnit") Call<ApiResponse<Boolean>> deleteUnit(@Body BarcodeItem x);
  @POST(value = "ReceiptByContainerCreate") Call<ApiResponse<Boolean>> receiptByContainerCreate(@Body DocContainers x);
  @POST(value = "SetWareParameters") Call<ApiResponse<Boolean>> setWareParameters(@Body WareParameters x);
  @POST(value = "GetUnitByRatio") Call<ApiResponse<BarcodeItem>> getUnitByRatio(@Body BarcodeItem x);
  /**
   * Request and reply share PackagingRatios, as do SetPackingParameters and DeletePacking, so one
   * object can go from lookup to update or deletion.
   */
  @POST(value = "GetPackingParameters") Call<ApiResponse<PackagingRatios>> getPackingParameters(@Body PackagingRatios x);
  @POST(value = "GetLocationsIn") Call<ApiResponse<List<Location>>> getLocationsIn(@Body EmptyPlaceholder x);
  @POST(value = "SendDocument") Call<ApiResponse<Boolean>> sendDocument(@Body MovementDocument x);
  @POST(value = "DeletePacking") Call<ApiResponse<Boolean>> deletePacking(@Body PackagingRatios x);
  @POST(value = "GetPackingsByRemains") Call<ApiResponse<List<PackagingRatios>>> getPackingsByRemains(@Body FreeRemainsInfo x);
  @POST(value = "GetOversizedBlocked") Call<ApiResponse<List<Location>>> getOversizedBlocked(@Body LocationRequest x);
  @POST(value = "GetTransportUnit") Call<ApiResponse<BaseUnit>> getTransportUnit(@Body BarcodeHolder x);
  @POST(value = "GetUserStatAdd") Call<ApiResponse<OperationStatistics>> getUserStatAdd(@Body PrintModeHolder x);
  @POST(value = "GetUnitsByOperation") Call<ApiResponse<BarcodesAndUnits>> getUnitsByOperation(@Body OperationData x);
  @POST(value = "SetUnitParameters") Call<ApiResponse<Boolean>> setUnitParameters(@Body BarcodeItem x);
  /**
   * Both transport-unit hint endpoints take the same DocLocation and return a plain String, so the
   * endpoint name alone decides which lookup runs.
   */
  @POST(value = "GetTransportUnitHintByRouteSheet") Call<ApiResponse<String>> getTransportUnitHintByRouteSheet(@Body DocLocation x);
  @POST(value = "GetPackings") Call<ApiResponse<List<PackagingRatios>>> getPackings(@Body WareUidHolder x);
  @POST(value = "GetTransportUnitHintByRoute") Call<ApiResponse<String>> getTransportUnitHintByRoute(@Body DocLocation x);
  @POST(value = "GenerateBarcode") Call<ApiResponse<String>> generateBarcode(@Body EmptyPlaceholder x);
  /**
   * The body is a prebuilt RequestBody that Retrofit sends unchanged, while the string ud travels
   * separately in the User-Data header. Retrofit omits that header when ud is null.
   */
  @ReadTimeout(value = 60, unit = TimeUnit.SECONDS) @POST(value = "SendWarePhoto") Call<ApiResponse<Boolean>> sendWarePhoto(@Header("User-Data") String ud, @Body RequestBody x);
  @POST(value = "CheckLocationReplace") Call<ApiResponse<Boolean>> checkLocationReplace(@Body LocationRecord x);
  @POST(value = "MoveByTask") Call<ApiResponse<OperationResult>> moveByTask(@Body OperationRequest2 x);
  @POST(value = "SuspendTask") Call<ApiResponse<Boolean>> suspendTask(@Body PortionTask x);
  /**
   * Both scale endpoints take a Location, and GetUnitFromScales answers with a BarcodeItem like
   * the other unit lookups.
   */
  @POST(value = "IsCellAttachedToScales") Call<ApiResponse<Boolean>> isCellAttachedToScales(@Body Location x);
  @POST(value = "GetUnitFromScales") Call<ApiResponse<BarcodeItem>> getUnitFromScales(@Body Location x);
  /**
   * Returns a String[] where other collection endpoints use List; Gson decodes a JSON array into
   * either.
   */
  @POST(value = "GetPrintersAll") Call<ApiResponse<String[]>> getPrintersAll(@Body EmptyPlaceholder x);
  @POST(value = "GetMovementTypes") Call<ApiResponse<List<ReturnItem>>> getMovementTypes(@Body DocumentTypeHolder x);
  @POST(value = "CheckAutoUpdate") Call<ApiResponse<Boolean>> checkAutoUpdate(@Body VersionInfo x);
  /**
   * Takes the same DocumentRequest2 as GetOperationsByZone but returns a list of TaskResult2
   * rather than one TaskData2.
   */
  @POST(value = "GetSuspendedTask") Call<ApiResponse<List<TaskResult2>>> getSuspendedTask(@Body DocumentRequest2 x);
  @POST(value = "SendNotificationConfirmation") Call<ApiResponse<Boolean>> sendNotificationConfirmation(@Body UidHolder x);
  @POST(value = "GetContainerInfo") Call<ApiResponse<ContainerInfo3>> getContainerInfo(@Body ContainerReference x);
  @POST(value = "GetWareDataByBarcode") Call<ApiResponse<List<WareInfo>>> getWareDataByBarcode(@Body WareBarcodes x);
  @POST(value = "GetUnits") Call<ApiResponse<List<BarcodeItem>>> getUnits(@Body WareUidHolder x);
  @POST(value = "GetTareLine") Call<ApiResponse<List<TareInfo2>>> getTareLine(@Body TareInfo x);
}
