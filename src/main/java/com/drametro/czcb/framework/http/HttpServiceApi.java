/*
 * Wraps endpoints of the Retrofit service from RetrofitClient.getIns().getService() in methods
 * that hand each resulting Observable to the inherited transformResponse, and return what it gives
 * back. The class declares no instance fields. The only shared state is the lazily created
 * singleton from getInstance, and each method looks up the service again on every call. Many
 * methods just forward their arguments. Others first build a HashMap of parameters, leaving out
 * empty optional filters and adding fixed paging keys, or build multipart bodies from local files
 * for uploads. No call needs any other call first, apart from getInstance.
 */
package com.drametro.czcb.framework.http;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.drametro.czcb.bean.MultipleItem_Info_2;
import com.drametro.czcb.framework.base.basebean.BaseListEntity;
import com.drametro.czcb.framework.base.basebean.SimpleStringEntity;
import com.drametro.czcb.moudle.CompanyMainEntity;
import com.drametro.czcb.moudle.bean.AllCustomServicelNumber;
import com.drametro.czcb.moudle.bean.BuyServerSuccess;
import com.drametro.czcb.moudle.bean.ChargeCoinEntity;
import com.drametro.czcb.moudle.bean.CoinDetailsEntity;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.moudle.bean.CompanyDetailsEntity;
import com.drametro.czcb.moudle.bean.CompanyNewIndex;
import com.drametro.czcb.moudle.bean.ContactRecord;
import com.drametro.czcb.moudle.bean.CompanyServiceIndex;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.moudle.bean.CooperateCompanyEntity;
import com.drametro.czcb.moudle.bean.EmployeeEntity;
import com.drametro.czcb.moudle.bean.FromSubUser;
import com.drametro.czcb.moudle.bean.HasServiceWorker;
import com.drametro.czcb.moudle.bean.HistoryWorker;
import com.drametro.czcb.moudle.bean.InvoiceEntity;
import com.drametro.czcb.moudle.bean.InvoiceList;
import com.drametro.czcb.moudle.bean.MyCompanyEntity;
import com.drametro.czcb.moudle.bean.NearByCompanyEntity;
import com.drametro.czcb.moudle.bean.NearByEmployeeBean;
import com.drametro.czcb.moudle.bean.NearByHomeTownEntity;
import com.drametro.czcb.moudle.bean.NoServiceWorker;
import com.drametro.czcb.moudle.bean.RecruitmentDetailEntity;
import com.drametro.czcb.moudle.bean.Resume;
import com.drametro.czcb.moudle.bean.SelectOptionsEntity;
import com.drametro.czcb.moudle.bean.ServerRule;
import com.drametro.czcb.moudle.bean.SubUser;
import com.drametro.czcb.moudle.bean.UnReadMessage;
import com.drametro.czcb.moudle.bean.UserCenter;
import com.drametro.czcb.moudle.bean.UserLookUpResumePhone;
import com.drametro.czcb.moudle.bean.UserMessage;
import com.drametro.czcb.moudle.bean.UserMoneyRecordBean;
import com.drametro.czcb.moudle.bean.UserProtocolIsAgree;
import com.drametro.czcb.moudle.bean.VersionEntity;
import com.drametro.czcb.moudle.bean.WebDealEntity;
import com.drametro.czcb.moudle.bean.WorkerHistory;
import com.drametro.czcb.moudle.bean.company;
import com.drametro.czcb.moudle.bean.companySearch;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpServiceApi extends ResponseTransformer {
    /**
     * Volatile so that a thread reading a non-null reference outside the lock also sees the fully
     * constructed object.
     */
    private static volatile HttpServiceApi instance;

    /**
     * Double-checked lazy creation: at most one instance is built, even when several threads call
     * this at the same time.
     */
    public static HttpServiceApi getInstance() {
        // Unlocked first check, so calls after creation never take the class lock.
        if (instance == null) {
            synchronized (HttpServiceApi.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    instance = new HttpServiceApi();
                }
            }
        }
        return instance;
    }


    /**
     * These no-argument queries pass straight through. Any unwrapping or error mapping of the raw
     * response happens in transformResponse, not here.
     */
    public Observable<ServerRule> queryEmployeeInsuranceIntroduc(){
        return transformResponse(RetrofitClient.getIns().getService().queryEmployeeInsuranceIntroduc());
    }

    public Observable<ServerRule> queryWGBWorkType(){
        return transformResponse(RetrofitClient.getIns().getService().queryWGBWorkType());
    }

    public Observable<ServerRule> queryWGBServerLevel(){
        return transformResponse(RetrofitClient.getIns().getService().queryWGBServerLevel());
    }

    public Observable<ServerRule> queryWGBServerRule(){
        return transformResponse(RetrofitClient.getIns().getService().queryWGBServerRule());
    }

    public Observable<ServerRule> queryWGBSecretRule(){
        return transformResponse(RetrofitClient.getIns().getService().queryWGBSecretRule());
    }

    /**
     * Level strings are forwarded as given, with no check that oldLevel differs from newLevel.
     */
    public Observable<String> updateWorkerServiceLevel(String workerId,String oldLevel,String newLevel){
        return transformResponse(RetrofitClient.getIns().getService().updateWorkerServiceLevel(workerId,oldLevel,newLevel));
    }

    public Observable<String> deleteWorkerService(String serviceId){
        return transformResponse(RetrofitClient.getIns().getService().deleteWorkerService(serviceId));
    }

    public Observable<List<NoServiceWorker.PcList>> queryAllProfessionalCode(){
        return transformResponse(RetrofitClient.getIns().getService().queryAllProfessionalCode());
    }

    /**
     * Paged lookups in this group pass pageNum to the service as an int. The map-based list
     * methods further down stringify the page and add a fixed pageSize of "10" instead.
     */
    public Observable<List<WorkerHistory>> queryWorkerHistory(String type,String id,int pageNum){
        return transformResponse(RetrofitClient.getIns().getService().queryWorkerHistory(type,id,pageNum));
    }

    public Observable<List<WorkerHistory>> queryAuditingWorker(String keyword,int pageNum){
        return transformResponse(RetrofitClient.getIns().getService().queryAuditingWorker(keyword,pageNum));
    }

    public Observable<List<WorkerHistory>> queryAuditFailWorker(String keyword,int pageNum){
        return transformResponse(RetrofitClient.getIns().getService().queryAuditFailWorker(keyword,pageNum));
    }

    /**
     * Both identifiers go to the service unchanged, with no empty check, unlike the optional
     * filters in searchCompany.
     */
    public Observable<InvoiceEntity> queryCompanyInvoiceData(String userId,String orderNumber){
        return transformResponse(RetrofitClient.getIns().getService().queryCompanyInvoiceData(userId,orderNumber));
    }

    public Observable<InvoiceList> queryInvoiceList(int pageNum){
        return transformResponse(RetrofitClient.getIns().getService().queryInvoiceList(pageNum));
    }

    public Observable<BuyServerSuccess> queryCompanyBuyServerSuccess(){
        return transformResponse(RetrofitClient.getIns().getService().queryCompanyBuyServerSuccess());
    }

    public Observable<Object> deleteCompanyFrequentCode(String useId){
        return transformResponse(RetrofitClient.getIns().getService().deleteCompanyFrequentCode(useId));
    }

    public Observable<NoServiceWorker> queryNoServiceWorker(String keyword,int pageNum){
        return transformResponse(RetrofitClient.getIns().getService().queryNoServiceWorker(keyword,pageNum));
    }

    /**
     * bsList and fuList are single strings handed over as they are; any encoding of several
     * entries into one string is the caller's job.
     */
    public Observable<Object> addCompanyBuyForWorker(String bsList){
        return transformResponse(RetrofitClient.getIns().getService().addCompanyBuyForWorker(bsList));
    }

    public Observable<Object> addCompanyUsedCode(String fuList){
        return transformResponse(RetrofitClient.getIns().getService().addCompanyUsedCode(fuList));
    }

    public Observable<AllCustomServicelNumber> queryAllCustomServicelNumber(){
        return transformResponse(RetrofitClient.getIns().getService().queryAllCustomServicelNumber());
    }

    public Observable<UserProtocolIsAgree> queryUserProtocolIsAgree(){
        return transformResponse(RetrofitClient.getIns().getService().queryUserProtocolIsAgree());
    }

    public Observable<String> addUserAgreeProtocol(String state){
        return transformResponse(RetrofitClient.getIns().getService().addUserAgreeProtocol(state));
    }


    /**
     * All five filters reach the service even when empty, so filtering out blank values is not
     * done here.
     */
    public Observable<HasServiceWorker> queryServiceWorker(String id,String serviceLevel,String professionalCode,String name,int pageNum){
        return transformResponse(RetrofitClient.getIns().getService().queryServiceWorker(id,serviceLevel,professionalCode,name,pageNum));
    }

    public Observable<CompanyServiceIndex> queryCompanyServiceIndex(String userId){
        return transformResponse(RetrofitClient.getIns().getService().queryCompanyServiceIndex(userId));
    }
    //首次工作确认
    public Observable<String> confirm(String id) {
        return transformResponse(RetrofitClient.getIns().getService().confirm(id));
    }
    //查询当前工正在上传什么证件
    public Observable<EmployeeEntity> queryWorkerAudit(String id) {
        return transformResponse(RetrofitClient.getIns().getService().queryWorkerAudit(id));
    }
    //工人申请最新不同意工作
    public Observable<String> addInconformityWork(String userId){
        return transformResponse(RetrofitClient.getIns().getService().addInconformityWork(userId));
    }

    //已读应该拿到标记和消息数量
    public Observable<Object> readMessage(int id) {
        return transformResponse(RetrofitClient.getIns().getService().readMessage(id));
    }

    //应该拿到标记和消息内容
    public Observable<Object> queryMessageById(int id) {
        return transformResponse(RetrofitClient.getIns().getService().queryMessageById(id));
    }

    //我的消息列表
    public Observable<List<UserMessage>> queryUserMessage(int type) {
        return transformResponse(RetrofitClient.getIns().getService().queryUserMessage(type));
    }

    //未读消息数量
    public Observable<UnReadMessage> queryUnReadMessa() {
        return transformResponse(RetrofitClient.getIns().getService().queryUnReadMessa());
    }

    //查附近零工
    public Observable<NearByEmployeeBean> queryNearWorker(String experience, String coordinate, String unused) {
        return transformResponse(RetrofitClient.getIns().getService().queryNearWorker(experience, coordinate));
    }

    public Observable<CompanyMainEntity> queryCompanyBannerAndMsg() {
        return transformResponse(RetrofitClient.getIns().getService().queryCompanyBannerAndMsg());
    }

    //根据关键字搜员工
    public Observable<List<NearByEmployeeBean.workerlistBean>> queryWorkerList(String currentPage, String coordinate) {
        return transformResponse(RetrofitClient.getIns().getService().queryWorkerList(currentPage, coordinate));
    }

    //更新位置
    public Observable<String> postLocation(String coordinate) {
        return transformResponse(RetrofitClient.getIns().getService().postLocation(coordinate));
    }

    //创建充值订单
    public Observable<Object> createRecharges(float amount, int channel) {
        // The amount stays a float all the way to the service method. Any rounding or formatting
        // happens outside this class.
        return transformResponse(RetrofitClient.getIns().getService().createRecharges(amount, channel));
    }

    /**
     * The page and longLat arguments are strings here, so callers convert numbers and coordinates
     * themselves.
     */
    public Observable<CompanyNewIndex> queryCompanyNewIndex(String page, String longLat) {
        return transformResponse(RetrofitClient.getIns().getService().queryCompanyNewIndex(page, longLat));
    }

    public Observable<UserLookUpResumePhone> userLookUpResumePhone() {
        return transformResponse(RetrofitClient.getIns().getService().userLookUpResumePhone());
    }

    public Observable<String> addIndexCallPhoneRecord(String recordId, String type) {
        return transformResponse(RetrofitClient.getIns().getService().addIndexCallPhoneRecord(recordId, type));
    }

    public Observable<Object> queryCompanyPhoneNum(String page) {
        return transformResponse(RetrofitClient.getIns().getService().queryCompanyPhoneNum(page));
    }

    public Observable<String> addCompanyByPhoneNum(String amount, String payType) {
        return transformResponse(RetrofitClient.getIns().getService().addCompanyByPhoneNum(amount, payType));
    }

    /**
     * type, page and longLat are forwarded positionally in the same order they are received.
     */
    public Observable<List<Resume>> queryCompanyResumeList(String type, String page, String longLat) {
        return transformResponse(RetrofitClient.getIns().getService().queryCompanyResumeList(type, page, longLat));
    }

    public Observable<String> updateCompanyResumeStatus(String companyId, String recordId, String status) {
        return transformResponse(RetrofitClient.getIns().getService().updateCompanyResumeStatus(companyId, recordId, status));
    }

    public Observable<String> deleteCompanyHistoryResume(String recordId) {
        return transformResponse(RetrofitClient.getIns().getService().deleteCompanyHistoryResume(recordId));
    }

    public Observable<UserCenter> queryCompanyUserCenter() {
        return transformResponse(RetrofitClient.getIns().getService().queryCompanyUserCenter());
    }

    public Observable<List<ContactRecord>> queryUserRecordHistory(String page) {
        return transformResponse(RetrofitClient.getIns().getService().queryUserRecordHistory(page));
    }

    public Observable<String> deleteUserConcatHistory(String concatResumeId) {
        return transformResponse(RetrofitClient.getIns().getService().deleteUserConcatHistory(concatResumeId));
    }

    public Observable<List<SubUser>> querySubUserALlBelongMainUser(String page) {
        return transformResponse(RetrofitClient.getIns().getService().querySubUserALlBelongMainUser(page));
    }

    public Observable<String> addSubUserToMainUser(String phone, String subType, String name) {
        return transformResponse(RetrofitClient.getIns().getService().addSubUserToMainUser(phone, subType, name));
    }

    /**
     * Three identifiers are forwarded in the order mainSubId, mainUserId, subUserId, which must
     * match the service method's parameter order.
     */
    public Observable<String> updateSubUserFromMainUser(String mainSubId, String mainUserId, String subUserId) {
        return transformResponse(RetrofitClient.getIns().getService().updateSubUserFromMainUser(mainSubId, mainUserId, subUserId));
    }

    public Observable<FromSubUser> queryMainUserFromSubUser() {
        return transformResponse(RetrofitClient.getIns().getService().queryMainUserFromSubUser());
    }

    public Observable<WebDealEntity> wenDeal(String title) {
        return transformResponse(RetrofitClient.getIns().getService().wenDeal(title));
    }

    /**
     * Credentials go to the service unchanged. Whatever string the server returns comes out of
     * transformResponse to the caller.
     */
    public Observable<String> login(String type, String phone, String password) {
        return transformResponse(RetrofitClient.getIns().getService().login(type, phone, password));
    }

    public Observable<String> regster(String type, String mobile, String unused, String password, String vcode) {
        return transformResponse(RetrofitClient.getIns().getService().regster(type, mobile, password, vcode));
    }

    public Observable<String> getCode(String mobile, String act) {
        // Callers give only mobile and act. A fixed "2" is always inserted as the middle argument
        // of the service call.
        return transformResponse(RetrofitClient.getIns().getService().getCode(mobile, "2", act));
    }

    public Observable<company> companyStatus() {
        return transformResponse(RetrofitClient.getIns().getService().companyStatus());
    }

    /**
     * All five values are forwarded, including username, in the order the service method declares
     * them.
     */
    public Observable<String> forget(String type, String mobile, String password, String vcode, String username) {
        return transformResponse(RetrofitClient.getIns().getService().forget(type, mobile, password, vcode, username));
    }

    public Observable<BaseListEntity<NearByCompanyEntity>> searchCompany(String city, String keyword, String worktype, String workexp, int page, String vendor, String coordinate) {
        // Starts empty and gains a key only for each non-empty filter. A call with every filter
        // blank therefore sends just the two paging keys.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(city)) {
            map.put("city", city);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(worktype)) {
            map.put("worktype", worktype);
        }
        if (!TextUtils.isEmpty(workexp)) {
            map.put("workexp", workexp);
        }
        if (!TextUtils.isEmpty(vendor)) {
            map.put("vendor", vendor);
        }
        if (!TextUtils.isEmpty(coordinate)) {
            map.put("coordinate", coordinate);
        }
        // The int page becomes its decimal string, e.g. page 3 gives pageNum "3", and every
        // request asks for pageSize "10".
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        return transformResponse(RetrofitClient.getIns().getService().searchCompany(map));
    }

    public Observable<List<SelectOptionsEntity>> selectOptions(String type) {
        HashMap<String, String> map = new HashMap<>();
        // A null or empty type sends an empty map, so no type key reaches the service at all.
        if (!TextUtils.isEmpty(type)) {
            // Maps the codes "1" to "8" to names, e.g. "3" becomes "workexp". Any other non-empty
            // value falls through the switch and is sent unchanged.
            switch (type) {
                case "1":
                    type = "word";
                    break;
                case "2":
                    type = "worktype";
                    break;
                case "3":
                    type = "workexp";
                    break;
                case "4":
                    type = "worktime";
                    break;
                case "5":
                    type = "complain_type";
                    break;
                case "6":
                    type = "report_type";
                    break;
                case "7":
                    type = "supply";
                    break;
                case "8":
                    type = "others";
                    break;
            }
            // Put after the switch, so the value sent is the translated name for known codes and
            // the original string otherwise.
            map.put("type", type);
        }
        return transformResponse(RetrofitClient.getIns().getService().selectOptions(map));
    }

    public Observable<CompanyDataEntity> companyInfo() {
        return transformResponse(RetrofitClient.getIns().getService().companyInfo());
    }

    public Observable<List<UserMoneyRecordBean>> queryUserMoneyRecord() {
        return transformResponse(RetrofitClient.getIns().getService().queryUserMoneyRecord());
    }

    public Observable<Object> chooseArea() {
        return transformResponse(RetrofitClient.getIns().getService().chooseArea());
    }

    public Observable<companySearch> companySearch(String city, String vendor) {
        return transformResponse(RetrofitClient.getIns().getService().companySearch(city, vendor));
    }

    /**
     * companyType is an int forwarded directly, alongside the coordinate string.
     */
    public Observable<companySearch> queryNearByCompany(int companyType, String coordinate) {
        return transformResponse(RetrofitClient.getIns().getService().queryNearByCompany(companyType, coordinate));
    }

    public Observable<String> reject(String id) {
        return transformResponse(RetrofitClient.getIns().getService().reject(id));
    }

    public Observable<String> applyCompany(String name, String person, String credentials, String regcode, String city, String district, String street, String coordinate, String vendor) {
        // Unlike searchCompany, every one of the nine keys is put unconditionally, so empty or
        // null arguments are still present in the map.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("person", person);
        map.put("credentials", credentials);
        map.put("regcode", regcode);
        map.put("city", city);
        map.put("district", district);
        map.put("street", street);
        map.put("coordinate", coordinate);
        map.put("vendor", vendor);
        return transformResponse(RetrofitClient.getIns().getService().applyCompany(map));
    }

    public Observable<String> publishWork(String id, String person, String contact, String worktype, String name, String number, String desc, String minSalary,
                                 String maxSalary, String salary, String extraWork, String supply, String others, int sex, String minAge, String maxAge) {
        HashMap<String, String> map = new HashMap<>();
        // id is the only optional key: when it is empty the map has no id entry, and the remaining
        // fields are always put.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("person", person);
        map.put("contact", contact);
        map.put("worktype", worktype);
        map.put("name", name);
        map.put("number", number);
        map.put("desc", desc);
        map.put("minSalary", minSalary);
        map.put("maxSalary", maxSalary);
        map.put("salary", salary);
        map.put("extraWork", extraWork);
        map.put("supply", supply);
        map.put("others", others);
        // sex is the one int among the fields and is turned into its decimal string, e.g. 1
        // becomes "1".
        map.put("sex", String.valueOf(sex));
        map.put("minAge", minAge);
        map.put("maxAge", maxAge);
        return transformResponse(RetrofitClient.getIns().getService().publishWork(map));
    }

    public Observable<String> companyStatusAdvance() {
        return transformResponse(RetrofitClient.getIns().getService().companyStatusAdvance());
    }

    public Observable<HistoryWorker> queryHistoryWorker() {
        return transformResponse(RetrofitClient.getIns().getService().queryHistoryWorker());
    }

    /**
     * The two money values come in as strings and are forwarded without parsing or comparison.
     */
    public Observable<Object> companyApplyInvoice(String userId, String invoiceMoney, String enableInvoiceMoney, String companyInvoice) {
        return transformResponse(RetrofitClient.getIns().getService().companyApplyInvoice(userId, invoiceMoney, enableInvoiceMoney, companyInvoice));
    }

    public Observable<ContractRecordEntity> workerDetail(String id){
        return transformResponse(RetrofitClient.getIns().getService().workerDetail(id));
    }

    /**
     * workexp and desc are sent only when non-empty; imgs whenever it is given, so an empty list
     * clears the stored images.
     */
    public Observable<String> saveCompanyDesc(String workexp, String desc, String imgs) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(workexp)) {
            map.put("workexp", workexp);
        }
        if (!TextUtils.isEmpty(desc)) {
            map.put("desc", desc);
        }
        if (imgs != null) {
            map.put("imgs", imgs);
        }
        return transformResponse(RetrofitClient.getIns().getService().saveCompanyDesc(map));
    }

    public Observable<BaseListEntity<MultipleItem_Info_2>> recruitmentList(int page) {
        // Same paging pair as searchCompany: the page as a string and a fixed size of "10", with
        // no other filters.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        return transformResponse(RetrofitClient.getIns().getService().recruitmentList(map));
    }

    public Observable<BaseListEntity<ContractRecordEntity>> contractRecordList(String type, int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        // type is put even when null or empty, unlike the optional name filter in myEmployees.
        map.put("type", type);
        return transformResponse(RetrofitClient.getIns().getService().contractRecordList(map));
    }

    /**
     * type is always sent. name is added only when non-empty, so an empty
     * search lists without a name filter.
     */
    public Observable<BaseListEntity<ContractRecordEntity>> myEmployees(String type, String name, int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        map.put("type", type);
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        return transformResponse(RetrofitClient.getIns().getService().myEmployees(map));
    }

    /**
     * name is added only when non-empty. Otherwise the list is paged without a name filter.
     */
    public Observable<BaseListEntity<MyCompanyEntity>> myCompany(String name,int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        return transformResponse(RetrofitClient.getIns().getService().myCompany(map));
    }

    public Observable<RecruitmentDetailEntity> recruitmentDetails(String id) {
        // The single id is wrapped in a map because the service method takes a parameter map
        // rather than a plain argument.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);

        return transformResponse(RetrofitClient.getIns().getService().recruitmentDetails(map));
    }

    public Observable<String> endRecruitment(String id) {
        // Same one-key map shape as recruitmentDetails; the id is put without an empty check.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        return transformResponse(RetrofitClient.getIns().getService().endRecruitment(map));
    }

    public Observable<String> deleteRecruitment(String id) {
        // Identical map to endRecruitment; only the service method called differs.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        return transformResponse(RetrofitClient.getIns().getService().deleteRecruitment(map));
    }

    public Observable<BaseListEntity<ContractRecordEntity>> homeWorker(int page) {
        // Paging only, with the same "10" page size and no type or name key.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        return transformResponse(RetrofitClient.getIns().getService().homeWorker(map));
    }

    public Observable<String> saveMobile(String mobile, String vcode) {
        // Both mobile and vcode are always put, so a blank code still reaches the server as an
        // entry.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("vcode", vcode);
        return transformResponse(RetrofitClient.getIns().getService().saveMobile(map));
    }

    /**
     * No parameters. The returned string is whatever transformResponse yields for this endpoint.
     */
    public Observable<String> contactUs() {

        return transformResponse(RetrofitClient.getIns().getService().contactUs());
    }

    public Observable<String> awardShown() {

        return transformResponse(RetrofitClient.getIns().getService().awardShown());
    }

    public Observable<String> callPhone(String workerId) {
        // This and the next two methods each send a one-entry map keyed "workerId", differing only
        // in the service method they call.
        HashMap<String, String> map = new HashMap<>();
        map.put("workerId", workerId);
        return transformResponse(RetrofitClient.getIns().getService().callPhone(map));
    }

    public Observable<String> confimToWork(String workerId) {
        // Same single workerId map as callPhone, sent to a different endpoint.
        HashMap<String, String> map = new HashMap<>();
        map.put("workerId", workerId);
        return transformResponse(RetrofitClient.getIns().getService().confimToWork(map));
    }

    public Observable<String> rejectEmployees(String workerId) {
        // Same single workerId map as callPhone, sent to a different endpoint.
        HashMap<String, String> map = new HashMap<>();
        map.put("workerId", workerId);
        return transformResponse(RetrofitClient.getIns().getService().rejectEmployees(map));
    }

    public Observable<BaseListEntity<CoinDetailsEntity>> coinDetails(int page) {
        // Paged like recruitmentList, with the page stringified and pageSize fixed at "10".
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        return transformResponse(RetrofitClient.getIns().getService().coinDetails(map));
    }

    public Observable<List<ChargeCoinEntity>> chargeCoin(int type) {
        HashMap<String, String> map = new HashMap<>();
        // The int type is stringified by concatenation, e.g. 2 becomes "2", and is the map's only
        // key.
        map.put("type", type + "");
        return transformResponse(RetrofitClient.getIns().getService().chargeCoin(map));
    }

    /**
     * type and id are always put.
     */
    public Observable<Object> createOrder(String type, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        return transformResponse(RetrofitClient.getIns().getService().createOrder(map));
    }

    /**
     * nick and avatar are always put, even when empty.
     */
    public Observable<String> saveCompanyData(String nick, String avatar) {
        HashMap<String, String> map = new HashMap<>();
        map.put("nick", nick);
        map.put("avatar", avatar);
        return transformResponse(RetrofitClient.getIns().getService().saveCompanyData(map));
    }

    public Observable<String> feedBack(String content) {
        // content is put as given, with no empty check or trimming.
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        return transformResponse(RetrofitClient.getIns().getService().feedBack(map));
    }

    public Observable<String> checkCompanyCode(String regcode) {
        // The single regcode key is put even when empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("regcode", regcode);
        return transformResponse(RetrofitClient.getIns().getService().checkCompanyCode(map));
    }

    public Observable<CompanyDetailsEntity> companyDetails(String id, String isClaim) {
        // Both arguments go directly to the service rather than through a map.
        return transformResponse(RetrofitClient.getIns().getService().companyDetails(id, isClaim));
    }

    public Observable<List<NearByHomeTownEntity>> nearByHomeTown(String coordinate, String distance, String province, String sex, String keyword) {
        // Each filter is added only when non-empty, so an all-blank call sends an empty map.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(coordinate)) {
            map.put("coordinate", coordinate);
        }
        if (!TextUtils.isEmpty(distance)) {
            map.put("distance", distance);
        }
        if (!TextUtils.isEmpty(province)) {
            map.put("province", province);
        }
        if (!TextUtils.isEmpty(sex)) {
            map.put("sex", sex);
        }
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword argument is stored under the key "nation", not "keyword", so the server
            // sees it as that field.
            map.put("nation", keyword);
        }
        return transformResponse(RetrofitClient.getIns().getService().nearByHomeTown(map));
    }

    public Observable<VersionEntity> getLastVersion() {
        HashMap<String, String> map = new HashMap<>();
        // type is not a parameter: every call sends the same fixed string built from the int 2.
        map.put("type", 2 + "");
        return transformResponse(RetrofitClient.getIns().getService().getLastVersion(map));
    }

    /**
     * The coordinate is forwarded without an empty check, unlike in nearByHomeTown.
     */
    public Observable<NearByEmployeeBean.workerlistBean> queryOtherWorker(String coordinate) {
        return transformResponse(RetrofitClient.getIns().getService().queryOtherWorker(coordinate));
    }

    public Observable<CooperateCompanyEntity> queryAllCompanyConnect() {
        return transformResponse(RetrofitClient.getIns().getService().queryAllCompanyConnect());
    }


    public Observable<SimpleStringEntity> uploadVideo(String path) {
        // The file is not opened here. OkHttp reads it only when the request body is written, so a
        // bad path fails at send time rather than on this line.
        File file = new File(path);
        // The body is declared as video/mp4 whatever the file's real format is.
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
        // One form part named "uploadFile", whose filename is the file's own name, e.g.
        // "/sdcard/a.mp4" gives filename "a.mp4".
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploadFile", file.getName(), requestBody)
                .build();
        return transformResponse(RetrofitClient.getIns().getService().uploadVideo(multipartBody));
    }

    public Observable<SimpleStringEntity> uploadImage(String path,int width,int height) {
        File file = new File(path);
        // Declared as image/png regardless of the actual image type, and sent under the same
        // "uploadFile" part name as uploadVideo.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploadFile", file.getName(), requestBody)
                .build();
        return transformResponse(RetrofitClient.getIns().getService().uploadImage(multipartBody));
    }

    public Observable<BaseListEntity<String>> uploadImageAll(List<LocalMedia> alllist) {
        // The array length equals the list size, so an empty list sends zero parts and two empty
        // maps, and a null list throws at size().
        MultipartBody.Part[] files = new MultipartBody.Part[alllist.size()];
        HashMap<String,String> map_width = new HashMap<>();
        HashMap<String,String> map_height = new HashMap<>();
        for (int i = 0; i < alllist.size(); i++) {

            // Uses the compressed path when it is non-empty and otherwise falls back to the
            // original path.
            File file = new File(TextUtils.isEmpty(alllist.get(i).getCompressPath()) ? alllist.get(i).getPath() : alllist.get(i).getCompressPath());

            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);

            // Each part uses the file name as its form field name and "height_width_name" as its
            // filename. For example, height 1080, width 720 and a.png give field "a.png" with
            // filename "1080_720_a.png".
            files[i] = MultipartBody.Part.createFormData(file.getName(),alllist.get(i).getHeight()+"_"+alllist.get(i).getWidth()+"_"+file.getName(), requestBody);
            // Keys carry the list index, e.g. width0 and height0 for the first item, so entry i in
            // each map matches files[i].
            map_width.put("width"+i,""+alllist.get(i).getWidth());
            map_height.put("height"+i,""+alllist.get(i).getHeight());
        }
        // The parts array and the two dimension maps go out in one service call, so every image is
        // uploaded in a single request.
        return transformResponse(RetrofitClient.getIns().getService().uploadImageAll(files,map_width,map_height));
    }
}
