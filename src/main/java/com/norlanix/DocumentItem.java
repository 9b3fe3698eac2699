package com.norlanix;

/**
 * Plain data record. Numeric fields are boxed, so readers must handle null.
 */
public class DocumentItem {

	// УИД документа
	public String doc_uid;
	// Номер документа
	public String doc_num;
	// Название документа
	public String doc_title;
	// Дата документа
	public String doc_date;
	// Контрагент документа
	public PriorityName counterparty;
	// Кол-во позиций
	public Integer positions_qty;
	// Кол-во мест
	public Integer cargo_qty;
	// Вес
	public Double doc_weight;
	// Объем
	public Double doc_capacity;
	// Комментарий
	public String comment;
	// Контактные данные контрагента
	public OwnedName counterpartyContact;
	// Входящий номер
	public String incomingNumber;
	// Средство связи, одно из значений COMMUNICATION_METOD_*
	public String communicationMethod;
	// Описание средства связи
	public String communicationMethodText;

	// ШК документа
	public String doc_cs_num;

	// Обработка замен
	public String substitutionProcessing;

	// Описание обработки замен
	public String substitutionProcessingText;

	// Описание резервирования при обработке замен
	public String substitutionProcessingReserveText;

	// Допустимые значения для communicationMethod
	public final static String COMMUNICATION_METOD_NO = "NO";
	/**
	 * communicationMethod is compared by the text of these constants, so their values, not their
	 * names, must match.
	 */
	public final static String COMMUNICATION_METOD_PHONE = "PHONE";
	public final static String COMMUNICATION_METOD_MESSAGE = "MESSAGE";
	public final static String COMMUNICATION_METOD_CHAT = "CHAT";



}
