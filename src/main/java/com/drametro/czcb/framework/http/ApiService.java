/*
 * Declares the app's server endpoints as a Retrofit interface whose methods each return an RxJava
 * Observable, so no request is sent until something subscribes. RetrofitClient builds a live
 * implementation with retrofit.create and resolves each relative path against its baseUrl. The one
 * path with a leading slash resolves from the host root instead. Most calls are form-encoded POSTs
 * whose @Field values or @FieldMap entries become the body, and JsonConverter parses their replies
 * into BaseEntity wrappers. uploadFile and postForm take a whole @Url instead of a fixed path and
 * return the raw ResponseBody.
 */
package com.drametro.czcb.framework.http;

import com.drametro.czcb.bean.MultipleItem_Info_2;
import com.drametro.czcb.framework.base.basebean.BaseEntity;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 接口Service
 */

public interface ApiService {
    /**
     * 登录接口
     */
    @POST("api/user/login")
    @FormUrlEncoded
    Observable<BaseEntity<String>> login(@Field("type") String type,
                                               @Field("account") String phone,
                                               @Field("password") String psw);

    @POST("api/user/register")
    @FormUrlEncoded
    Observable<BaseEntity<String>> regster(@Field("type") String type,
                                               @Field("mobile") String phone,
                                               @Field("password") String psw,
                                               @Field("vcode") String code);

    @POST("api/user/forget")
    @FormUrlEncoded
    Observable<BaseEntity<String>> forget(@Field("type") String type,
                                                            @Field("mobile") String phone,
                                                            @Field("password") String psw,
                                                            @Field("vcode") String code, @Field("username") String phone2);

    /**
     * 获取手机验证码
     */
    @POST("api/vcode")
    @FormUrlEncoded
    Observable<BaseEntity<String>> getCode(@Field("mobile") String phone,
                                                                @Field("type") String type,
                                                                @Field("act") String act);

    /**
     * 获取最新版本
     */
    @FormUrlEncoded
    @POST("api/lastVersion")
    Observable<BaseEntity<com.drametro.czcb.moudle.bean.VersionEntity>>
    getLastVersion(@FieldMap HashMap<String, String> params);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("api/feedback")
    Observable<BaseEntity<String>>
    feedBack(@FieldMap HashMap<String, String> params);


    /**
     * 富文本内容
     */
    @FormUrlEncoded
    @POST("api/richtext")
    Observable<BaseEntity<com.drametro.czcb.moudle.bean.WebDealEntity>>
    wenDeal(@Field("title") String title);

    /**
     * 联系我们
     */
    @POST("api/contactUs")
    Observable<BaseEntity<String>>
    contactUs();


    /**
     * 选项
     */
    @FormUrlEncoded
    @POST("api/options")
    Observable<BaseEntity<List<com.drametro.czcb.moudle.bean.SelectOptionsEntity>>>
    selectOptions(@FieldMap HashMap<String, String> params);

    /**
     * 公司信息
     */
    @POST("api/user/userinfo")
    Observable<BaseEntity<com.drametro.czcb.moudle.bean.CompanyDataEntity>>
    companyInfo();

    /**
     * 公司资料
     */
    @FormUrlEncoded
    @POST("api/company/saveCompany")
    Observable<BaseEntity<String>>
    saveCompanyData(@FieldMap HashMap<String, String> params);

    /**
     * 保存公司简介
     */
    @FormUrlEncoded
    @POST("api/company/saveDesc")
    Observable<BaseEntity<String>>
    saveCompanyDesc(@FieldMap HashMap<String, String> params);

    /**
     * 保存公司联系方式
     */
    @FormUrlEncoded
    @POST("api/company/saveMobile")
    Observable<BaseEntity<String>>
    saveMobile(@FieldMap HashMap<String, String> params);

    /**
     * 选择城市
     */
    @POST("api/area")
    Observable<BaseEntity<Object>>
    chooseArea();

    /**
     * 发布的招聘信息
     */
    @FormUrlEncoded
    @POST("api/recruitment/list")
    Observable<BaseEntity<BaseListEntity<MultipleItem_Info_2>>>
    recruitmentList(@FieldMap HashMap<String, String> params);

    /**
     * 招聘详情
     */
    @FormUrlEncoded
    @POST("api/recruitment/detail")
    Observable<BaseEntity<com.drametro.czcb.moudle.bean.RecruitmentDetailEntity>>
    recruitmentDetails(@FieldMap HashMap<String, String> params);

    /**
     * 删除招聘信息
     */
    @FormUrlEncoded
    @POST("api/recruitment/delete")
    Observable<BaseEntity<String>>
    deleteRecruitment(@FieldMap HashMap<String, String> params);

    /**
     * 结束招聘
     */
    @FormUrlEncoded
    @POST("api/recruitment/end")
    Observable<BaseEntity<String>>
    endRecruitment(@FieldMap HashMap<String, String> params);

    /**
     * 发布招聘信息
     */
    @FormUrlEncoded
    @POST("api/recruitment/save")
    Observable<BaseEntity<String>>
    publishWork(@FieldMap HashMap<String, String> params);

    /**
     * 我的公司
     */
    @FormUrlEncoded
    @POST("api/company/myCompany")
    Observable<BaseEntity<BaseListEntity<com.drametro.czcb.moudle.bean.MyCompanyEntity>>>
    myCompany(@FieldMap HashMap<String, String> params);

    /**
     * 我的员工
     */
    @FormUrlEncoded
    @POST("api/company/staff")
    Observable<BaseEntity<BaseListEntity<com.drametro.czcb.moudle.bean.ContractRecordEntity>>>
    myEmployees(@FieldMap HashMap<String, String> params);


    /**
     * 拒绝员工
     */
    @FormUrlEncoded
    @POST("api/company/reject")
    Observable<BaseEntity<String>>
    rejectEmployees(@FieldMap HashMap<String, String> params);

    /**
     * 家乡人查询
     */
    @FormUrlEncoded
    @POST("api/worker/list")
    Observable<BaseEntity<List<com.drametro.czcb.moudle.bean.NearByHomeTownEntity>>>
    nearByHomeTown(@FieldMap HashMap<String, String> params);

    /**
     * 上传地理位置
     */
    @FormUrlEncoded
    @POST("api/worker/location")
    Observable<BaseEntity<String>>
    postLocation(@Field("coordinate") String coordinate);

    /**
     * 合同记录
     */
    @FormUrlEncoded
    @POST("api/company/expLog")
    Observable<BaseEntity<BaseListEntity<com.drametro.czcb.moudle.bean.ContractRecordEntity>>>
    contractRecordList(@FieldMap HashMap<String, String> params);

    /**
     * 公司工人
     */
    @FormUrlEncoded
    @POST("api/company/worker")
    Observable<BaseEntity<BaseListEntity<com.drametro.czcb.moudle.bean.ContractRecordEntity>>>
    homeWorker(@FieldMap HashMap<String, String> params);

    /**
     * 招工匹配
     */
    @FormUrlEncoded
    @POST("api/company/newSearch")
    Observable<BaseEntity<BaseListEntity<com.drametro.czcb.moudle.bean.NearByCompanyEntity>>>
    searchCompany(@FieldMap HashMap<String, String> params);

    /**
     * 打电话
     */
    @FormUrlEncoded
    @POST("api/company/call")
    Observable<BaseEntity<String>>
    callPhone(@FieldMap HashMap<String, String> params);

    /**
     * 签合同
     */
    @FormUrlEncoded
    @POST("api/company/confirm")
    Observable<BaseEntity<String>>
    confimToWork(@FieldMap HashMap<String, String> params);

    /**
     * 申请加入公司
     */
    @FormUrlEncoded
    @POST("api/company/applyCompany")
    Observable<BaseEntity<String>>
    applyCompany(@FieldMap HashMap<String, String> params);

    /**
     * 校验公司码
     */
    @FormUrlEncoded
    @POST("api/company/compare")
    Observable<BaseEntity<String>>
    checkCompanyCode(@FieldMap HashMap<String, String> params);


    /**
     * 查看公司详情
     */
    @FormUrlEncoded
    @POST("api/company/detail")
    Observable<BaseEntity<com.drametro.czcb.moudle.bean.CompanyDetailsEntity>>
    companyDetails(@Field("id") String id, @Field("isClaim") String isClaim);

    /**
     * 查看公司奖励
     */
    @POST("api/company/awardShown")
    Observable<BaseEntity<String>>
    awardShown();

    /**
     * 积分明细
     */
    @FormUrlEncoded
    @POST("api/user/pointLog")
    Observable<BaseEntity<BaseListEntity<com.drametro.czcb.moudle.bean.CoinDetailsEntity>>>
    coinDetails(@FieldMap HashMap<String, String> params);

    /**
     * 获取金币项目
     */
    @FormUrlEncoded
    @POST("api/fin/rechargeItems")
    Observable<BaseEntity<List<com.drametro.czcb.moudle.bean.ChargeCoinEntity>>>
    chargeCoin(@FieldMap HashMap<String, String> params);

    /**
     * 生成订单
     */
    @FormUrlEncoded
    @POST("api/fin/createOrder")
    Observable<BaseEntity<Object>>
    createOrder(@FieldMap HashMap<String, String> params);


    /**
     * 个人用户招工接口及首页公司搜索
     */
    @FormUrlEncoded
    @POST("api/index/companySearch")
    Observable<BaseEntity<companySearch>>
    companySearch(@Field("city") String city, @Field("vendor") String vendor);

    /**
     * 查询工兵审核
     */
    @FormUrlEncoded
    @POST("api/user/queryWorkerAudit")
    Observable<BaseEntity<com.drametro.czcb.moudle.bean.EmployeeEntity>>
    queryWorkerAudit(@Field("workerId") String workerId);

    /**
     * 消息已读
     */
    @FormUrlEncoded
    @POST("api/message/readMessage")
    Observable<BaseEntity<Object>>
    readMessage(@Field("msgId") int msgId);

    /**
     * 查看未读消息
     */
    @POST("api/message/queryUnReadMessage")
    Observable<BaseEntity<com.drametro.czcb.moudle.bean.UnReadMessage>>
    queryUnReadMessa();

    /**
     * 根据消息id查询消息
     */
    @FormUrlEncoded
    @POST("message/queryMessageById")
    Observable<BaseEntity<Object>>
    queryMessageById(@Field("msgId") int msgId);

    /**
     * 查看用户消息
     */
    @FormUrlEncoded
    @POST("api/message/queryUserMessage")
    Observable<BaseEntity<List<com.drametro.czcb.moudle.bean.UserMessage>>>
    queryUserMessage(@Field("type") int type);

    /**
     * 查询当前公司状态
     */
    @POST("api/company/companyStatus")
    Observable<BaseEntity<com.drametro.czcb.moudle.bean.company>>
    companyStatus();

    /**
     * 查询当前公司状态是否提前
     */
    @POST("api/company/companyStatusAdvance")
    Observable<BaseEntity<String>>
    companyStatusAdvance();

    /**
     * 查看附近的工兵列表
     */
    @FormUrlEncoded
    @POST("api/worker/queryWorkerList")
    Observable<BaseEntity<List<com.drametro.czcb.moudle.bean.NearByEmployeeBean.workerlistBean>>>
    queryWorkerList(@Field("currentPage") String currentPage, @Field("coordinate") String coordinate);

    /**
     * 查看工兵详情
     */
    @FormUrlEncoded
    @POST("wgb/service/queryMsgWorkerDetail")
    Observable<BaseEntity<com.drametro.czcb.moudle.bean.NearByEmployeeBean.workerlistBean>>
    queryOtherWorker(@Field("workerId") String workerId);

    /**
     * 查询附近公司
     */
    @FormUrlEncoded
    @POST("api/index/queryNearByCompany")
    Observable<BaseEntity<com.drametro.czcb.moudle.bean.companySearch>>
    queryNearByCompany(@Field("companyType") int companyType, @Field("coordinate") String coordinate);

    /**
     * 创建充值订单
     */
    @POST("wgb/recharges/createRecharges")
    @FormUrlEncoded
    Observable<BaseEntity<Object>>
    createRecharges(@Field("money") float money, @Field("channel") int channel);

    /**
     * 查询用户是否同意协议
     */
    @POST("wgb/comm/queryUserProtocolIsAgree")
    Observable<BaseEntity<UserProtocolIsAgree>>
    queryUserProtocolIsAgree();

    /**
     * 新版首页：推荐工人（每页5条）、轮播图、未读简历和消息数
     */
    @FormUrlEncoded
    @POST("api/company/queryCompanyNewIndex")
    Observable<BaseEntity<CompanyNewIndex>>
    queryCompanyNewIndex(@Field("page") String page, @Field("coordinate") String coordinate);

    /**
     * 今日剩余免费查看次数和电话券
     */
    @POST("api/user/userLookUpResumePhone")
    Observable<BaseEntity<UserLookUpResumePhone>>
    userLookUpResumePhone();

    /**
     * 首页一键拨号记录（先用免费次数，再用电话券）
     */
    @FormUrlEncoded
    @POST("api/company/addIndexCallPhoneRecord")
    Observable<BaseEntity<String>>
    addIndexCallPhoneRecord(@Field("recordId") String recordId, @Field("type") String type);

    /**
     * 电话券数量和充值记录，data 为 JSON 文本
     */
    @FormUrlEncoded
    @POST("api/company/queryCompanyPhoneNum")
    Observable<BaseEntity<Object>>
    queryCompanyPhoneNum(@Field("page") String page);

    /**
     * 用余额购买电话券
     */
    @FormUrlEncoded
    @POST("api/company/addCompanyByPhoneNum")
    Observable<BaseEntity<String>>
    addCompanyByPhoneNum(@Field("phoneNum") String phoneNum, @Field("payType") String payType);

    /**
     * 简历列表，type 1 推荐 2 历史
     */
    @FormUrlEncoded
    @POST("api/company/queryCompanyResumeList")
    Observable<BaseEntity<List<Resume>>>
    queryCompanyResumeList(@Field("type") String type, @Field("page") String page, @Field("coordinate") String coordinate);

    /**
     * 简历状态：1 查看 2 拨打
     */
    @FormUrlEncoded
    @POST("api/company/updateCompanyResumeStatus")
    Observable<BaseEntity<String>>
    updateCompanyResumeStatus(@Field("companyId") String companyId, @Field("recordId") String recordId, @Field("status") String status);

    /**
     * 删除历史简历
     */
    @FormUrlEncoded
    @POST("api/company/deleteCompanyHistoryResume")
    Observable<BaseEntity<String>>
    deleteCompanyHistoryResume(@Field("recordId") String recordId);

    /**
     * 新版我的：头像、公司名、电话券、二维码
     */
    @POST("api/company/queryCompanyUserCenter")
    Observable<BaseEntity<UserCenter>>
    queryCompanyUserCenter();

    /**
     * 联系记录
     */
    @FormUrlEncoded
    @POST("api/user/queryUserRecordHistory")
    Observable<BaseEntity<List<ContactRecord>>>
    queryUserRecordHistory(@Field("page") String page);

    /**
     * 删除联系记录
     */
    @FormUrlEncoded
    @POST("api/user/deleteUserConcatHistory")
    Observable<BaseEntity<String>>
    deleteUserConcatHistory(@Field("concatResumeId") String concatResumeId);

    /**
     * 子账号列表
     */
    @FormUrlEncoded
    @POST("api/user/querySubUserALlBelongMainUser")
    Observable<BaseEntity<List<SubUser>>>
    querySubUserALlBelongMainUser(@Field("page") String page);

    /**
     * 添加子账号，subType 1 文员 2 业务员
     */
    @FormUrlEncoded
    @POST("api/user/addSubUserToMainUser")
    Observable<BaseEntity<String>>
    addSubUserToMainUser(@Field("phone") String phone, @Field("subType") String subType, @Field("name") String name);

    /**
     * 解除子账号与主账号的绑定
     */
    @FormUrlEncoded
    @POST("api/user/updateSubUserFromMainUser")
    Observable<BaseEntity<String>>
    updateSubUserFromMainUser(@Field("mainSubId") String mainSubId, @Field("mainUserId") String mainUserId, @Field("subUserId") String subUserId);

    /**
     * 子账号所属的主账号
     */
    @POST("api/user/queryMainUserFromSubUser")
    Observable<BaseEntity<FromSubUser>>
    queryMainUserFromSubUser();

    /**
     * 批量上传图片
     */
    @Multipart
    @POST("main/uploads/uploadimgall")
    Observable<BaseEntity<BaseListEntity<String>>>
    uploadImageAll(@Part MultipartBody.Part[] files, @QueryMap Map<String, String> widths, @QueryMap Map<String, String> heights);

    /**
     * 上传单张图片
     */
    @POST("main/uploads/uploadimg")
    Observable<BaseEntity<SimpleStringEntity>>
    uploadImage(@Body RequestBody requestBody);

    /**
     * 上传视频
     */
    @POST("main/uploads/uploadVideo")
    Observable<BaseEntity<SimpleStringEntity>>
    uploadVideo(@Body RequestBody requestBody);

    /**
     * 查询招工匹配
     */
    @FormUrlEncoded
    @POST("api/index/queryNearWorker")
    Observable<BaseEntity<com.drametro.czcb.moudle.bean.NearByEmployeeBean>>
    queryNearWorker(@Field("experience") String experience, @Field("coordinate") String coordinate);

    /**
     * 查询公司购买服务是否成功
     */
    @POST("wgb/service/queryCompanyBuyServerSuccess")
    Observable<BaseEntity<BuyServerSuccess>>
    queryCompanyBuyServerSuccess();

    /**
     * 添加常用工账号
     */
    @FormUrlEncoded
    @POST("wgb/service/addCompanyUsedCode")
    Observable<BaseEntity<Object>>
    addCompanyUsedCode(@Field("fuList") String fuList);

    /**
     * 删除常用工号
     */
    @FormUrlEncoded
    @POST("wgb/service/deleteCompanyFrequentCode")
    Observable<BaseEntity<Object>>
    deleteCompanyFrequentCode(@Field("useId") String useId);

    /**
     * 查询公司已购买服务
     */
    @FormUrlEncoded
    @POST("wgb/service/queryCompanyServiceIndex")
    Observable<BaseEntity<CompanyServiceIndex>>
    queryCompanyServiceIndex(@Field("id") String id);

    /**
     * 查询满足条件的工兵
     */
    @FormUrlEncoded
    @POST("wgb/service/queryServiceWorker")
    Observable<BaseEntity<HasServiceWorker>>
    queryServiceWorker(@Field("id") String id, @Field("serviceLevel") String serviceLevel,
                       @Field("professionalId") String professionalCode, @Field("name") String name,
                       @Field("currentPage") int currentPage);

    /**
     * 查询所有工种编码
     */
    @POST("wgb/service/queryAllProfessionalCode")
    Observable<BaseEntity<List<NoServiceWorker.PcList>>>
    queryAllProfessionalCode();

    /**
     * 历史工兵
     */
    @POST("wgb/service/queryHistoryWorker")
    Observable<BaseEntity<HistoryWorker>>
    queryHistoryWorker();

    /**
     * 删除工兵服务
     */
    @FormUrlEncoded
    @POST("wgb/service/deleteWorkerService")
    Observable<BaseEntity<String>>
    deleteWorkerService(@Field("workerId") String workerId);

    /**
     * 查询工兵详情
     */
    @FormUrlEncoded
    @POST("wgb/service/workerDetail")
    Observable<BaseEntity<com.drametro.czcb.moudle.bean.ContractRecordEntity>>
    workerDetail(@Field("workerId") String workerId);

    /**
     * 服务规则
     */
    @POST("wgb/service/queryWGBServerRule")
    Observable<BaseEntity<ServerRule>>
    queryWGBServerRule();

    /**
     * 保密协议说明
     */
    @POST("wgb/service/queryWGBSecretRule")
    Observable<BaseEntity<ServerRule>>
    queryWGBSecretRule();

    /**
     * 更新工兵服务等级
     */
    @FormUrlEncoded
    @POST("wgb/service/updateWorkerServiceLevel")
    Observable<BaseEntity<String>>
    updateWorkerServiceLevel(@Field("workerId") String workerId, @Field("oldServiceLevel") String oldLevel,
                             @Field("newServiceLevel") String newLevel);

    /**
     * 添加为工兵购买服务记录
     */
    @FormUrlEncoded
    @POST("wgb/service/addCompanyBuyForWorker")
    Observable<BaseEntity<Object>>
    addCompanyBuyForWorker(@Field("bsList") String bsList);

    /**
     * 查看用户所有合作公司
     */
    @POST("wgb/company/queryUserAllCompanyConnect")
    Observable<BaseEntity<CooperateCompanyEntity>>
    queryAllCompanyConnect();

    /**
     * 查看所有客服电话
     */
    @POST("wgb/comm/queryAllCustomServicelNumber")
    Observable<BaseEntity<AllCustomServicelNumber>>
    queryAllCustomServicelNumber();

    /**
     * 雇员保险介绍
     */
    @POST("wgb/comm/queryEmployeeInsuranceIntroduc")
    Observable<BaseEntity<ServerRule>>
    queryEmployeeInsuranceIntroduc();

    /**
     * 服务等级说明
     */
    @POST("wgb/service/queryWGBServerLevel")
    Observable<BaseEntity<ServerRule>>
    queryWGBServerLevel();

    /**
     * 展示工种
     */
    @POST("wgb/service/queryWGBWorkType")
    Observable<BaseEntity<ServerRule>>
    queryWGBWorkType();

    /**
     * 同意用户协议
     */
    @FormUrlEncoded
    @POST("wgb/comm/addUserAgreeProtocol")
    Observable<BaseEntity<String>>
    addUserAgreeProtocol(@Field("state") String state);

    /**
     * 查询工兵历史记录
     */
    @FormUrlEncoded
    @POST("wgb/service/queryWorkerHistory")
    Observable<BaseEntity<List<WorkerHistory>>>
    queryWorkerHistory(@Field("type") String type, @Field("id") String id, @Field("currentPage") int currentPage);

    /**
     * 确认工兵
     */
    @FormUrlEncoded
    @POST("wgb/company/confirm")
    Observable<BaseEntity<String>>
    confirm(@Field("workerId") String workerId);

    /**
     * 拒绝工兵
     */
    @FormUrlEncoded
    @POST("wgb/company/reject")
    Observable<BaseEntity<String>>
    reject(@Field("workerId") String workerId);

    /**
     * 添加不符合的工作
     */
    @FormUrlEncoded
    @POST("wgb/worker/addInconformityWork")
    Observable<BaseEntity<String>>
    addInconformityWork(@Field("userId") String userId);

    /**
     * 查看我的钱包明细
     */
    @POST("wgb/usermoney/queryUserMoneyRecord")
    Observable<BaseEntity<List<UserMoneyRecordBean>>>
    queryUserMoneyRecord();

    /**
     * 查询审核中的工兵
     */
    @FormUrlEncoded
    @POST("wgb/service/queryAuditingWorker")
    Observable<BaseEntity<List<WorkerHistory>>>
    queryAuditingWorker(@Field("userName") String userName, @Field("currentPage") int currentPage);

    /**
     * 查询审核失败的工兵
     */
    @FormUrlEncoded
    @POST("wgb/service/queryAuditFailWorker")
    Observable<BaseEntity<List<WorkerHistory>>>
    queryAuditFailWorker(@Field("userName") String userName, @Field("currentPage") int currentPage);

    /**
     * 查询可开通服务工兵
     */
    @FormUrlEncoded
    @POST("wgb/service/queryNoServiceWorker")
    Observable<BaseEntity<NoServiceWorker>>
    queryNoServiceWorker(@Field("userName") String userName, @Field("currentPage") int currentPage);

    /**
     * 查询公司首页轮播图和消息
     */
    @POST("api/index/queryCompanyBannerAndMsg")
    Observable<BaseEntity<CompanyMainEntity>>
    queryCompanyBannerAndMsg();

    /**
     * 查询公司开票信息
     */
    @FormUrlEncoded
    @POST("wgb/companyInvoice/queryCompanyInvoiceData")
    Observable<BaseEntity<InvoiceEntity>>
    queryCompanyInvoiceData(@Field("userId") String userId, @Field("orderNumber") String orderNumber);

    /**
     * 申请开票
     */
    @FormUrlEncoded
    @POST("wgb/invoice/companyApplyInvoice")
    Observable<BaseEntity<Object>>
    companyApplyInvoice(@Field("userId") String userId, @Field("invoiceMoney") String invoiceMoney, @Field("enableInvoiceMoney") String enableInvoiceMoney, @Field("companyInvoice") String companyInvoice);

    /**
     * 查看开票记录
     */
    @FormUrlEncoded
    @POST("/wgb/invoice/queryInvoiceList")
    Observable<BaseEntity<InvoiceList>>
    queryInvoiceList(@Field("page") int page);

    //文件上传
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file);

    //表单提交
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap HashMap<String, String> params);
}
